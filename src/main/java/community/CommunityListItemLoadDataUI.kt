/*
 * Parcelable community list item with no data of its own; its subtitle is a fixed string key.
 */
package community

import com.braredor.kmm.feature.community.list.item.CommunityListItem
import kotlinx.parcelize.Parcelize
import ui.text.ExtraData

@Parcelize
data class CommunityListItemLoadDataUI(
    private val obj: Unit = Unit
) : CommunityListItem(), ExtraData {

    override val subtitle: String get() = "community_list_item_load"

}
