/*
 * Holds the title of a community action close item and writes it to a Parcel as one string, then
 * rebuilds the item from that string on read.
 */
package app.community.action2

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.action.item.CommunityActionItem

data class CommunityActionItemCloseDataUI(
    val titleText: String,
) : CommunityActionItem() {

    override val subtitle: String get() = "community_action_item_close"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleText)
    }

    companion object CREATOR : Parcelable.Creator<CommunityActionItemCloseDataUI> {

        override fun createFromParcel(source: Parcel): CommunityActionItemCloseDataUI {
            // Reads back the one string that writeToParcel wrote. If that string comes back null,
            // the !! throws instead of building an item.
            return CommunityActionItemCloseDataUI(source.readString()!!)
        }

        override fun newArray(size: Int): Array<CommunityActionItemCloseDataUI?> {
            return arrayOfNulls(size)
        }
    }
}
