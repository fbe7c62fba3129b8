/*
 * Built like the first known certificate: computeBytes returns the inherited bytes field as is.
 */
package app.signature;

public final class KnownCertificateTwo extends CachedCertificate {
    public KnownCertificateTwo(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte[] computeBytes() {
        return bytes;
    }
}
