/*
 * Builds one titled apply-history section item and leaves the title wording to subclasses.
 */
package apply.history.ui

import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

abstract class ApplyHistoryItemFactory {
    abstract fun getWithdrawnText(section: Int?): String

    abstract fun getInactiveText(section: Int?): String

    fun createSectionItem(section: String, count: Int?): ApplyListItems.TitledItem? {
        // Null or zero counts give no item. For example, ("withdrawn", 3) gives
        // TitledItem("withdrawn", getWithdrawnText(3)), and any section key other than the two
        // listed gives null.
        val item = if (count?:0 == 0) return null else when (section) {
            "withdrawn" -> ApplyListItems.TitledItem(section, getWithdrawnText(count))
            "inactive" -> ApplyListItems.TitledItem(section, getInactiveText(count))
            else -> return null
        }
        return item
    }
}
