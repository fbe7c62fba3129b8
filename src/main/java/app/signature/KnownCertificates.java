/*
 * Static array of two keys, each wrapped in a different class.
 */
package app.signature;

public final class KnownCertificates {
    public static final Key[] knownCertificates = {new KnownCertificateOne(Key.fromString("")), new KnownCertificateTwo(Key.fromString(""))};
}
