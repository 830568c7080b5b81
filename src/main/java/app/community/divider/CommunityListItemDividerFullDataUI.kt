/*
 * A parcelable community list row for a full-width divider, tied to the item it belongs to. Only
 * linkedItemId is written to the parcel, and dividerId is rebuilt from it when the row is read
 * back.
 */
package app.community.divider

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.list.item.CommunityListItem

data class CommunityListItemDividerFullDataUI(
    private val linkedItemId: String
) : CommunityListItem() {

    /**
     * Built from linkedItemId and exposed as subtitle; for example "a1" gives
     * "community_list_item_divider_full_a1".
     */
    private val dividerId = "community_list_item_divider_full_" + linkedItemId

    override val subtitle: String get() = dividerId

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(linkedItemId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityListItemDividerFullDataUI> =
            object : Parcelable.Creator<CommunityListItemDividerFullDataUI> {
                // Reads the one string that writeToParcel wrote; a null string throws.
                override fun createFromParcel(parcel: Parcel) =
                    CommunityListItemDividerFullDataUI(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<CommunityListItemDividerFullDataUI>(size)
            }
    }
}
