package feature.community.item

import com.braredor.kmm.feature.community.list.item.CommunityListItem
import feature.community.data.CommonDataUI

abstract class CommunityDataItem(private val commonDataUI: CommonDataUI) : CommunityListItem() {
    /**
     * Subclasses supply the shared data each community item exposes.
     */
    abstract fun getCommonData(): CommonDataUI
}
