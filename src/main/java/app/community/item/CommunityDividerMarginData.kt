/*
 * Represents a divider-margin list entry tied to one other item by its id, and makes it
 * Parcelable. Equality, hash and subtitle all derive from linkedItemId alone, so two dividers for
 * the same linked item compare equal.
 */
package app.community.item

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.list.item.CommunityListItem

class CommunityDividerMarginData(
    private val linkedItemId: Int
) : CommunityListItem() {

    /**
     * A getter, so it reads key at call time; for example, linkedItemId 7 yields
     * community_list_item_divider_margin_7.
     */
    override val subtitle: String get() = key

    private val key = "community_list_item_divider_margin_$linkedItemId"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityDividerMarginData) return false
        return linkedItemId == other.linkedItemId
    }

    override fun hashCode(): Int {
        return linkedItemId
    }

    override fun toString(): String {
        return "CommunityListItemDividerMarginDataUI(linkedItemId=$linkedItemId)"
    }

    /**
     * Writes only linkedItemId, and createFromParcel reads that single int back, so the two must
     * stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(linkedItemId)
    }

    companion object CREATOR : Parcelable.Creator<CommunityDividerMarginData> {
        override fun createFromParcel(parcel: Parcel) =
            CommunityDividerMarginData(
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<CommunityDividerMarginData>(size)
    }
}
