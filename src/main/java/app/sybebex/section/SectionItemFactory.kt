/*
 * Builds the list item for one application section, pairing a count title with the parameters for
 * loading that section's next page.
 */
package app.sybebex.section

import app.model.applicationId
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.ApplyItem

abstract class SectionItemFactory {

    fun createSectionItem(
        section: String,
        application: Application2?,
        offset: Int,
        total: Int?,
        userId: Int?
    ): ApplyItem? {
        // With no user id, no item is built and the function returns null.
        userId?.also {
            // Only the four known section names have an expand setting, and any other name returns
            // null from the whole function.
            val expand = when (section) {
                "active" -> ApplicationRepositoryConfig.activeExpand
                "need_to_confirm" -> ApplicationRepositoryConfig.needToConfirmExpand
                "withdrawn" -> ApplicationRepositoryConfig.withdrawnExpand
                "inactive" -> ApplicationRepositoryConfig.inactiveExpand
                else -> return null
            }
            // Counts what remains: a total of 25 with offset 10 gives 15, offset 30 is clamped to
            // 0, and a null total counts as 0.
            val title = textForCount(maxOf(0, (total ?: 0) - offset))
            val params = ApplicationRepositoryConfig.GetParams(
                userId = it,
                section = section,
                lastId = application?.applicationId,
                expand = expand
            )
            return ApplyItem(section, params, title)
        }
        return null
    }

    abstract fun textForCount(count: Int?): String
}
