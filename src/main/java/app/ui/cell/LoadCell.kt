/*
 * Loading row compared only by its tag, so two untagged LoadCells are equal and both hash to 0.
 */
package app.ui.cell

class LoadCell(private val tag: Any?=null) : Cell(tag) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadCell) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoadCell(tag=$tag)"
    }
}
