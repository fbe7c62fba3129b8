/*
 * Wraps certificate bytes so they can key a hash map. Equality compares every byte, while the hash
 * reads only a short prefix. The two stay consistent because equal arrays always share that
 * prefix.
 */
package app.signature;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A certificate's bytes. Two keys are equal when their bytes are; the hash is taken over the
 * first 25 bytes that the key was built from.
 */
public class Key {
    public final byte[] bytes;

    public Key(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * The bytes of a certificate written as a string of one character per byte.
     */
    public static byte[] fromString(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && Arrays.equals(getBytes(), ((Key) other).getBytes());
    }

    @Override
    public int hashCode() {
        // A 10-byte key hashes all 10 bytes, and a 40-byte key hashes only bytes 0 to 24.
        return Arrays.hashCode(Arrays.copyOf(bytes, Math.min(25, bytes.length)));
    }
}
