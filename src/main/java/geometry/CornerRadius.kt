package geometry

/**
 * Corner radius with its [x] and [y] radii packed into a single [Long]:
 * [x] in the high 32 bits, [y] in the low 32 bits.
 */
@kotlin.jvm.JvmInline
value class CornerRadius(val packedValue: Long) {

    /**
     * The radius value for the x direction.
     */
    val x: Float
        get() {
            // After the shift, toInt keeps the high word, which holds x's raw float bits.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The radius value for the y direction.
     */
    val y: Float
        get() {
            // The mask keeps the low word. For example, a y of 1.0f is stored there as 0x3F800000.
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

    override fun toString(): String {
        // NaN radii never compare equal, so they always print as elliptical.
        return if (x == y) {
            "CornerRadius.circular(${x.toStringAsFixed(1)})"
        } else {
            "CornerRadius.elliptical(${x.toStringAsFixed(1)}, " +
                    "${y.toStringAsFixed(1)})"
        }
    }

    companion object {
        /**
         * A corner radius with [x] and [y] values set to zero.
         */
        val Zero: CornerRadius = CornerRadius(0.0f, 0.0f)
    }
}
