package app.util.unsigned;

import kotlin.UShort;

/**
 * All methods are static; shifts use 16 bits per half.
 */
public abstract class UnsignedShorts {
    public static final short high(int n) {
        return highShort(n);
    }

    public static final short low(int n) {
        return lowShort(n);
    }

    public static final short lowShort(int n) {
        return (short) (n & '\uffff');
    }

    /**
     * Unsigned shift keeps the sign bit from spreading: 0x80000001 gives 0x8000.
     */
    public static final short highShort(int n) {
        return (short) (n >>> 16);
    }

    public static int toUnsignedInt(int n) {
        return n;
    }

    // The first argument goes into the upper 16 bits, the second into the lower 16 bits.
    public static int combineShorts(short high, short low) {
        // Masking stops sign extension: high 0x1234, low (short) 0xABCD gives 0x1234ABCD, not
        // 0xFFFFABCD.
        return toUnsignedInt((low & '\uffff') | ((high & '\uffff') << '\u0010'));
    }
}
