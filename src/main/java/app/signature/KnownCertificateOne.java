/*
 * A CachedCertificate whose computeBytes hands back its inherited bytes field unchanged.
 */
package app.signature;

public final class KnownCertificateOne extends CachedCertificate {
    public KnownCertificateOne(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte[] computeBytes() {
        return bytes;
    }
}
