/*
 * Pairs a width and a height dimension, and UNDEFINED_SIZE marks both sides as undefined.
 */
package app.layout.size

data class Size2(
    val width: Dimension,
    val height: Dimension
) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val UNDEFINED_SIZE = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
