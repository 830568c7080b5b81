/*
 * Keeps a private copy of a byte range as cipher parameters; getBytes hands back that internal
 * array itself.
 */
package bytes;

import org.bouncycastle.crypto.CipherParameters;

public class ByteSequence implements CipherParameters {
    private byte[] bytes;

    public ByteSequence(byte[] source) {
        // A null source throws NullPointerException here, before any copy is made.
        this(source, 0, source.length);
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public ByteSequence(byte[] source, int offset, int length) {
        this.bytes = new byte[length];
        // If offset plus length runs past the source array, arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(source, offset, this.bytes, 0, length);
    }
}
