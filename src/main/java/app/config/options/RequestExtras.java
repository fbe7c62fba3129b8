package app.config.options;

/**
 * Extra request data that RequestInfo accepts and does not keep.
 */
public class RequestExtras {
}
