/*
 * Value object holding two sizes read as unsigned bytes, a height derived from them, and seed,
 * nonce, tree-index and weight arrays. The constructor sets every field. The getters return the
 * stored arrays themselves, so changes made through them show in this object. equals and hashCode
 * work on array contents rather than references.
 */
package app.model.key;

import org.bouncycastle.util.Arrays;

public class KeyParams {
    private int height;
    private int keySize;
    private short[][][] nonceBytes;
    private short[][][] seedBytes;
    private short[][] treeIndex;
    private short[] weights;
    private int wordLength;

    public KeyParams(byte keySize, byte wordLength, short[][][] seedBytes, short[][][] nonceBytes, short[][] treeIndex, short[] weights) {
        // Masking with 0xff reads the byte as unsigned, so a byte of -1 becomes 255 instead of -1.
        this.keySize = keySize & 0xff;
        this.wordLength = wordLength & 0xff;
        // Computed from the masked values and may be negative: keySize 10 and wordLength 6 give a
        // height of -4.
        this.height = this.wordLength - this.keySize;
        this.seedBytes = seedBytes;
        this.nonceBytes = nonceBytes;
        this.treeIndex = treeIndex;
        this.weights = weights;
    }

    public short[][][] getSeedBytes() {
        return this.seedBytes;
    }

    public short[][][] getNonceBytes() {
        return this.nonceBytes;
    }

    public short[] getWeights() {
        return this.weights;
    }

    public short[][] getTreeIndex() {
        return this.treeIndex;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean equals(Object other) {
        if (other == null || !(other instanceof KeyParams)) {
            return false;
        }
        KeyParams obj = (KeyParams) other;
        // Arrays are compared element by element at every depth, so two instances with distinct
        // arrays of equal content are equal.
        return this.keySize == obj.getKeySize() && this.wordLength == obj.getWordLength() && this.height == obj.getHeight() && java.util.Arrays.deepEquals(this.seedBytes, obj.getSeedBytes()) && java.util.Arrays.deepEquals(this.nonceBytes, obj.getNonceBytes()) && java.util.Arrays.deepEquals(this.treeIndex, obj.getTreeIndex()) && java.util.Arrays.equals(this.weights, obj.getWeights());
    }

    public int getKeySize() {
        return this.keySize;
    }

    public int getWordLength() {
        return this.wordLength;
    }

    public int hashCode() {
        int hash = this.keySize;
        // Starts from keySize and folds in each further field with multiplier 37, using Bouncy
        // Castle's array hashes.
        return (((((((((((hash * 37) + this.wordLength) * 37) + this.height) * 37) + Arrays.hashCode(this.seedBytes)) * 37) + Arrays.hashCode(this.nonceBytes)) * 37) + Arrays.hashCode(this.treeIndex)) * 37) + Arrays.hashCode(this.weights);
    }
}
