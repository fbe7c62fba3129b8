/*
 * Holds one public static constant that is always null.
 */
package app.config.options;

public class Defaults {

    public static final String value = null;
}
