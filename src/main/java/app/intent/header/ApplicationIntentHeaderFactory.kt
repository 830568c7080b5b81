/*
 * Defines a template for list header items. buildHeader asks a subclass for the wording of a
 * section and item count, then combines the returned text with that section into a header item.
 */
package app.intent.header

abstract class ApplicationIntentHeaderFactory {

    fun buildHeader(count: Int, section: String): ApplicationIntentListItemHeader {
        val wording = loadWording(count, section)
        return ApplicationIntentListItemHeader(
            section = section,
            headerText = wording.headerText,
        )
    }

    /**
     * Subclasses choose the text from the count and section; buildHeader keeps only headerText
     * from the result.
     */
    abstract fun loadWording(count: Int, section: String): Wording

    class Wording(val headerText: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false
            if (headerText != other.headerText) return false
            return true
        }

        override fun hashCode(): Int {
            return headerText.hashCode()
        }

        override fun toString(): String {
            return "Wording(" +
                "headerText=$headerText" +
                ")"
        }
    }
}
