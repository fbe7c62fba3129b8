/*
 * Final checked exception constructed with an integer error code.
 */
package app.signature;

public final class CertificateVerificationException extends Exception {
    public CertificateVerificationException(int errorCode) {
    }
}
