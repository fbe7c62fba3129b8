/*
 * The two verbs the request factory can build; each constant's name() becomes the request method.
 */
package app.core.http;

public enum HttpMethod {
    POST,
    PUT
}
