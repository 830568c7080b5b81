package feature.community.item

import com.braredor.kmm.feature.community.list.item.CommunityListItem
import feature.community.data.CommonDataUI

abstract class CommunityDataItem(open val commonDataUI: CommonDataUI) : CommunityListItem() {
    /**
     * Subclasses supply the shared data each community item exposes.
     */
    open fun getCommonData(): CommonDataUI = commonDataUI

    /** The same row data, in the property form the list view model reads. */
    val commonData: CommonDataUI
        @JvmName("commonDataOf") get() = getCommonData()
}
