/*
 * A community action list entry that holds a title and an optional user-details dialog tag, and
 * can travel through Android Parcels. Equality and hashing use only those two fields, so the
 * constant subtitle plays no part. writeToParcel and ParcelCreator.createFromParcel must keep the
 * same field order: the title string, then a 0 or 1 marker, then the tag only when present.
 */
package app.community.profile

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.community.action.item.CommunityActionItem

class CommunityActionItemProfile(
    val titleText: String,
    val road: DialogAction.UserDetailsDialogTag?,
) : CommunityActionItem() {
    private val itemType = "community_action_item_profile"

    /**
     * The subtitle is always the fixed type key, never derived from the title.
     */
    override val subtitle get() = itemType

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityActionItemProfile) return false

        if (this.titleText != other.titleText) return false
        if (this.road != other.road) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleText.hashCode()
        // Kotlin's hashCode on a null road gives 0, so items without a tag still hash without
        // error.
        result = 31 *result + road.hashCode()
        return result
    }

    override fun toString(): String = "CommunityActionItemProfileDataUI(titleText=$titleText, road=$road)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        // A leading 0 marks a missing road, 1 a written one
        if (road == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            road.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityActionItemProfile> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CommunityActionItemProfile> {
        override fun createFromParcel(parcel: Parcel): CommunityActionItemProfile = CommunityActionItemProfile(
            titleText = parcel.readString()!!,
            road = if (parcel.readInt() == 0) null else DialogAction.UserDetailsDialogTag.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<CommunityActionItemProfile?> = arrayOfNulls(size)
    }
}
