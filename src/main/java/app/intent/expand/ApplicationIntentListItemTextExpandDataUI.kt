/*
 * Holds one expand-row item for a section: the label returns the stored text, and the subtitle
 * builds a key from the section name.
 */
package app.intent.expand

import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem
import ui.text.LabelProvider

data class ApplicationIntentListItemTextExpandDataUI(
    val section: String,
    private val text: String
) : ApplicationIntentItem(), LabelProvider {

    override val label: String get() = text

    override val subtitle: String get() = "application_intent_list_item_text_$section"

}
