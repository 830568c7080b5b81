package geometry

import kotlin.math.abs
import kotlin.math.min

/**
 * Immutable 2D floating-point size.
 *
 * Width and height are packed into a single [Long]: width in the high
 * 32 bits, height in the low 32 bits.
 */
@kotlin.jvm.JvmInline
public value class Size2(
    @PublishedApi internal val packedValue: Long,
) {

    /**
     * The horizontal extent of this size.
     */
    public val width: Float
        get() {
            // The packed bits are compared instead of the floats, because NaN never equals itself.
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The vertical extent of this size.
     */
    public val height: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

    public val minDimension: Float
        get() {
            // abs gives the shorter side's magnitude even for negative sizes. For example, (-4, 3)
            // gives 3.
            return min(abs(width), abs(height))
        }

    /**
     * Whether this size encloses a non-zero area.
     *
     * Negative areas are considered empty.
     */
    public fun isEmpty(): Boolean {
        // This throws for Unspecified, because width is checked first.
        return width <= 0.0f || height <= 0.0f
    }

    /**
     * Returns this size scaled by [operand].
     */
    public fun scale(operand: Float): Size2 {
        // A negative operand gives negative dimensions, which isEmpty treats as empty.
        return Size2(width * operand, height * operand)
    }

    override fun toString(): String {
        // This is the only member that handles Unspecified instead of throwing.
        return if (packedValue != Unspecified.packedValue) {
            val w = width.toStringAsFixed(1)
            val h = height.toStringAsFixed(1)
            "Size($w, $h)"
        } else "Size.Unspecified"
    }

    public companion object {
        /**
         * An empty size, one with a zero width and a zero height.
         */
        public val Zero: Size2 = Size2(0.0f, 0.0f)

        public val Unspecified: Size2 = Size2(Float.NaN, Float.NaN)
    }
}
