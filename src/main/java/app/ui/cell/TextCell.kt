/*
 * Text row compared by tag and text, both nullable, so cells with the same tag but different text
 * are not equal.
 */
package app.ui.cell

class TextCell(private val tag: Any? = null, private var text: String?=null) : Cell(tag) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextCell) return false

        if (tag != other.tag) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tag or text each counts as 0, so a TextCell with both left at default hashes to
        // 0.
        var result = tag?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextCell(tag=$tag, text=$text)"
    }
}
