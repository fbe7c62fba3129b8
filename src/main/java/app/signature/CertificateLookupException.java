/*
 * Checked exception carrying no message, cause or extra fields.
 */
package app.signature;

public class CertificateLookupException extends Exception {
}
