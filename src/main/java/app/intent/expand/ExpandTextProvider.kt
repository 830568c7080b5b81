/*
 * Builds the expand-row item: buildItem derives two counts from the range and the section size,
 * asks the subclass for wording, then wraps the text in an item.
 */
package app.intent.expand

abstract class ExpandTextProvider {

    data class Wording(
        val expandText: String
    )

    abstract fun wordingFor(section: String, nonExpandCount: Int, expandCount: Int): Wording

    fun buildItem(
        section: String,
        start: Int,
        end: Int,
        sectionCount: Int
    ): ApplicationIntentListItemTextExpandDataUI {
        // With sectionCount 10, start 4 and end 7, the counts passed on are 6 and 3.
        val nonExpandCount = sectionCount - start
        val expandCount = end - start
        val wording = wordingFor(section, nonExpandCount, expandCount)
        return ApplicationIntentListItemTextExpandDataUI(
            section = section,
            text = wording.expandText
        )
    }

}
