/*
 * True only when both sides are Undefined, by data-class equality, so a size with one undefined
 * side gives false.
 */
package app.layout.size

object SizeUtils {
    fun isUndefined(size: Size2) = size == Size2.UNDEFINED_SIZE
}
