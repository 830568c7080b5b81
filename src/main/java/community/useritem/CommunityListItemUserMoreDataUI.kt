/*
 * Parcelable list item that carries the shared user row data together with the community actions
 * dialog for that user. writeToParcel and CREATOR must use the same field order: common data
 * first, then the dialog.
 */
package community.useritem

import android.os.Parcel
import android.os.Parcelable
import app.community.CommunityListItemUserCommonDataUI as CommunityListItem
import app.dialog7.DialogAction
import feature.community.item.CommunityDataItem

data class CommunityListItemUserMoreDataUI(
    override val commonDataUI: CommunityListItem,
    val road: DialogAction.CommunityActionsDialog
) : CommunityDataItem(commonDataUI) {

    /**
     * Built once per instance from the user id; for example, id 42 gives
     * community_list_item_user_more_42. As a body property, it is left out of the data class
     * equals and copy.
     */
    private val key = "community_list_item_user_more_" + commonDataUI.userId

    override fun getCommonData(): CommunityListItem = commonDataUI

    override val subtitle: String get() = key

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(commonDataUI, flags)
        out.writeParcelable(road, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityListItemUserMoreDataUI> = object : Parcelable.Creator<CommunityListItemUserMoreDataUI> {
            override fun createFromParcel(parcel: Parcel): CommunityListItemUserMoreDataUI {
                // Each read throws a NullPointerException if the parcel holds null where an item
                // was expected.
                val communityListItem = parcel.readParcelable<CommunityListItem>(CommunityListItemUserMoreDataUI::class.java.classLoader)!!
                val road = parcel.readParcelable<DialogAction.CommunityActionsDialog>(CommunityListItemUserMoreDataUI::class.java.classLoader)!!
                return CommunityListItemUserMoreDataUI(communityListItem, road)
            }

            override fun newArray(size: Int): Array<CommunityListItemUserMoreDataUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
