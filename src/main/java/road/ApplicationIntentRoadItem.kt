package road

import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem

/**
 * The margin divider after one application row of a section of the application intent list;
 * [roadId] is the id of the row it follows, which keys it.
 */
data class ApplicationIntentRoadItem(val roadId: Int) : ApplicationIntentItem() {
    override val subtitle: String get() = "application_intent_list_item_divider_margin_$roadId"
}
