/*
 * Groups ten connection settings into one object whose public final fields are set once by the
 * constructor and then read directly.
 */
package app.config.options;

public class ConnectionOptions {
    public final String name;
    public final String type;
    public final String label;
    public final String path;
    public final String value;
    public final String host;
    public final String user;
    public final String secret;
    public final int    port;
    public final String database;

    /**
     * Arguments are stored as given, with no checks, so null strings and any int port, including
     * zero or negative values, pass through unchanged.
     */
    public ConnectionOptions(String name, String type, String label, String path,
    				 		 String value, String host, String user, String secret,
    				 		 int port, String database) {
        this.name    	= name;
        this.type    	= type;
        this.label   	= label;
        this.path    	= path;
        this.value  	= value;
        this.host      	= host;
        this.user  		= user;
        this.secret 	= secret;
        this.port	 	= port;
        this.database	= database;
    }
}
