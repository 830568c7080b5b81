package expand

import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem
import ui.text.ExtraData

/**
 * The load row that closes an expanded section of the application intent list while its next
 * page loads; one per section.
 */
data class ApplicationIntentExpandItem(val section: String) : ApplicationIntentItem(), ExtraData {
    override val subtitle: String get() = "application_intent_list_item_load_$section"
}
