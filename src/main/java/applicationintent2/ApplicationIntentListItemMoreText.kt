/*
 * A list item carrying the "more" text for one section. subtitle is ID_PREFIX plus the section, so
 * section "x" gives "application_intent_list_item_more_x", and label exposes the text.
 */
package applicationintent2

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem
import ui.text.LabelProvider

data class ApplicationIntentListItemMoreText(
    val section: String,
    private val text: String,
    val request: ApplicationIntentRepositoryConfig.GetParams?
) : ApplicationIntentItem(), LabelProvider {

    override val subtitle: String = ID_PREFIX + section

    /**
     * text is private but still takes part in data-class equality, hashCode and copy.
     */
    override val label: String get() = text

    override fun toString(): String =
        "ApplicationIntentListItemTextMoreDataUI(section=$section, text=$text, request=$request)"

    companion object {
        const val ID_PREFIX = "application_intent_list_item_more_"
    }
}
