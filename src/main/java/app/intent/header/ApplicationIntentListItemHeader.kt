/*
 * Represents a section header in the application intent list, holding the section name and its
 * display text, with equality and hashing over both fields.
 */
package app.intent.header

import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem
import ui.text.HeaderTextProvider

class ApplicationIntentListItemHeader(
    val section: String,
    override val headerText: String,
) : ApplicationIntentItem(), HeaderTextProvider {

    /**
     * Computed on each access. For section "other" it yields
     * "application_intent_list_item_header_other", so sections with different names get different
     * subtitles.
     */
    override val subtitle: String get() = HEADER_KEY + section

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationIntentListItemHeader) return false
        if (section != other.section) return false
        if (headerText != other.headerText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = section.hashCode()
        result = 31 * result + headerText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplicationIntentListItemHeaderDataUI(" +
            "section=$section, " +
            "headerText=$headerText" +
            ")"
    }

    companion object {
        private const val HEADER_KEY = "application_intent_list_item_header_"
    }
}
