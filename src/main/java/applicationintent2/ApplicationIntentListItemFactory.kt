/*
 * Turns section totals into a "more" list item. buildItem derives a count and a limit, asks the
 * subclass for wording, and wraps the text with the section and the request.
 */
package applicationintent2

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.ConfigEntry

abstract class ApplicationIntentListItemFactory {

    fun buildItem(
        section: String,
        request: ConfigEntry?,
        totalTerminated: Int,
        totalPending: Int,
        total: Int
    ): ApplicationIntentListItemMoreText {
        // count removes terminated entries from the total, and limit removes them from pending.
        // For example, total 5, pending 3 and terminated 2 give count 3 and limit 1.
        val wording = createWording(
            section,
            total - totalTerminated,
            totalPending - totalTerminated
        )
        // A request that is null, or is not a GetParams, is stored as null.
        return ApplicationIntentListItemMoreText(
            section = section,
            text = wording.moreText,
            request = request as? ApplicationIntentRepositoryConfig.GetParams
        )
    }

    abstract fun createWording(section: String, count: Int, limit: Int): MoreTextWording

    data class MoreTextWording(val moreText: String) {
        override fun toString(): String = "Wording(moreText=$moreText)"
    }
}
