/*
 * Gives static Int helpers. Both constants are read from IntConstants on every access, not cached.
 */
package util

abstract class IntHelper {
    companion object {
        val firstConstant get() = IntConstants.firstConstant
        val secondConstant get() = IntConstants.secondConstant

        @JvmStatic
        fun identity(value: Int): Int = value

        @JvmStatic
        fun isSame(a: Int, b: Int): Boolean = a == b
    }
}
