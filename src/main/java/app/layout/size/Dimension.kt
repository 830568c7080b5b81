/*
 * Models one side of a size as either a positive pixel count, checked at construction, or an
 * undefined marker.
 */
package app.layout.size

sealed class Dimension {
    data class Px(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String = px.toString()
    }

    object Undefined : Dimension() {

        override fun toString(): String = "Dimension.Undefined"
    }
}
