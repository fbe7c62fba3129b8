package app.signature;

import java.util.Arrays;

public final class HashedCertificate extends Key {
    public final byte[] encodedBytes;

    public HashedCertificate(byte[] bytes) {
        // The base key is built from the first 25 bytes only.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.encodedBytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.encodedBytes;
    }
}
