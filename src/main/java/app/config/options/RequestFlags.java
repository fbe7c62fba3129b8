/*
 * Holds four boolean flags that are fixed at construction.
 */
package app.config.options;

public class RequestFlags {
    public final boolean debug;
    public final boolean verbose;
    public final boolean reporting;
    public final boolean logging;

    /**
     * The second argument, reserved, is not stored, but callers must still pass it in this
     * position.
     */
    public RequestFlags(boolean debug, boolean reserved, boolean verbose, boolean reporting, boolean logging) {
        this.debug = debug;
        this.verbose = verbose;
        this.reporting = reporting;
        this.logging = logging;
    }
}
