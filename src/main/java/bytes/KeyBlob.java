/*
 * Bundles a ByteSequence, an int and two byte arrays as cipher parameters. The arrays are cloned
 * both in the constructor and in their getters, while the ByteSequence is shared by reference.
 */
package bytes;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.util.Arrays;

public class KeyBlob implements CipherParameters {
    private ByteSequence index;
    private byte[] sequence;
    private int head;
    private byte[] tail;

    // Byte arrays are copied on the way in and on the way out.
    public KeyBlob(ByteSequence index, int head, byte[] sequence, byte[] tail) {
        this.index = index;
        this.sequence = Arrays.clone(sequence);
        this.head = head;
        this.tail = Arrays.clone(tail);
    }

    public byte[] getTail() {
        return Arrays.clone(this.tail);
    }

    /**
     * Returns the ByteSequence passed as the constructor's first argument.
     */
    public ByteSequence getSequence() {
        return this.index;
    }

    /**
     * Returns the int passed as the constructor's second argument.
     */
    public int getIndex() {
        return this.head;
    }

    /**
     * Returns a copy of the array passed as the constructor's third argument.
     */
    public byte[] getHead() {
        return Arrays.clone(this.sequence);
    }
}
