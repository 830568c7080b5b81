/*
 * Builds the applications section title from string resources. A null count is treated as 0, and a
 * positive count is passed as text, so 4 becomes "4". Otherwise the empty-section string is used.
 */
package app.sybebex.section

import android.content.Context
import app.res3.ResourceIds

class ContextSectionTextMapper(
    private val appContext: Context
) : SectionItemFactory() {

    override fun textForCount(count: Int?): String {
        val intCount = count ?: 0
        return when {
            intCount > 0 -> appContext.getString(ResourceIds.applicationsSectionCount, intCount.toString())
            else -> appContext.getString(ResourceIds.applicationsSectionEmpty)
        }
    }
}
