package feature.share

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction

/**
 * data for item share
 * @param shareTitleText title of the component
 * @param shareSubtitleDisplay allow to show/hide the subtitle text
 * @param shareSubtitleText subtitle of the component
 * @param shareRoad road of the share item, nullable
 */
class CommunityShareItem(
    val shareTitleText: String,
    val shareSubtitleDisplay: Display,
    val shareSubtitleText: String,
    val shareRoad: DialogAction?
) : CommunityListItem() {

    override val subtitle: String get() = "community_list_item_share"

    // region parcelable
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel. Display is stored by its enum
     * name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shareTitleText)
        dest.writeString(shareSubtitleDisplay.name)
        dest.writeString(shareSubtitleText)
        dest.writeParcelable(shareRoad, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityShareItem> = object : Parcelable.Creator<CommunityShareItem> {
            override fun createFromParcel(source: Parcel): CommunityShareItem {
                return CommunityShareItem(
                    shareTitleText = source.readString()!!,
                    shareSubtitleDisplay = source.readString()!!.run { Display.valueOf(this) },
                    shareSubtitleText = source.readString()!!,
                    shareRoad = source.readParcelable(CommunityShareItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CommunityShareItem?> {
                return arrayOfNulls(size)
            }
        }
    }
    // endregion parcelable

    // region descendant
    override fun equals(other: Any?): Boolean {
        // All four fields take part, so two items with the same texts, display and road compare
        // equal.
        if (this === other) return true
        if (other !is CommunityShareItem) return false

        if (shareTitleText != other.shareTitleText) return false
        if (shareSubtitleDisplay != other.shareSubtitleDisplay) return false
        if (shareSubtitleText != other.shareSubtitleText) return false
        if (shareRoad != other.shareRoad) return false

        return true
    }

    /**
     * This hashes the same fields as equals, so equal items hash alike. A null shareRoad adds 0.
     */
    override fun hashCode(): Int {
        var result = shareTitleText.hashCode()
        result = 31 * result + shareSubtitleDisplay.hashCode()
        result = 31 * result + shareSubtitleText.hashCode()
        result = 31 * result + (shareRoad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommunityListItemShareDataUI(" +
            "shareTitleText=$shareTitleText, " +
            "shareSubtitleDisplay=$shareSubtitleDisplay, " +
            "shareSubtitleText=$shareSubtitleText, " +
            "shareRoad=$shareRoad)"
    }
    // endregion descendant
}
