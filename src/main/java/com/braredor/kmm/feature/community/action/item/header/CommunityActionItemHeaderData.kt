/*
 * Carries the image, title, subtitle text, subtitle visibility and user-details dialog tag for a
 * community action header item. It compares instances by those five values. It writes them to a
 * Parcel in a fixed order that HeaderDataCreator reads back field by field.
 */
package com.braredor.kmm.feature.community.action.item.header

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.community.action.item.CommunityActionItem
import com.braredor.kmm.ui.Display
import image.ImageUrl
import kotlinx.parcelize.parcelableCreator

class CommunityActionItemHeaderData(
    val imageUrl: ImageUrl,
    val titleText: String,
    val subtitleText: String,
    val subtitleDisplay: Display,
    val road: DialogAction.UserDetailsDialogTag
) :
    CommunityActionItem(), Parcelable {

    /**
     * subtitle returns this constant type string, not subtitleText, so it is the same for every
     * header item.
     */
    private val itemType = "community_action_item_header"
    override val subtitle: String get() = itemType

    override fun describeContents(): Int = 0

    /**
     * All five constructor values decide equality; itemType is left out because it never differs
     * between instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityActionItemHeaderData) return false

        if (imageUrl != other.imageUrl) return false
        if (titleText != other.titleText) return false
        if (subtitleText != other.subtitleText) return false
        if (subtitleDisplay != other.subtitleDisplay) return false
        if (road != other.road) return false
        return true
    }

    /**
     * Hashes the same five values in the same order as equals, so equal items hash alike.
     */
    override fun hashCode(): Int =
        (((imageUrl.hashCode() * 31 + titleText.hashCode()) * 31 + subtitleText.hashCode()) * 31 +
            subtitleDisplay.hashCode()) * 31 + road.hashCode()

    override fun toString(): String {
        return "CommunityActionItemHeaderDataUI(imageUrl=$imageUrl, titleText=$titleText, subtitleText=$subtitleText, subtitleDisplay=$subtitleDisplay, road=$road)"
    }

    /**
     * Order matters: createFromParcel reads image, title, subtitle, display name and tag in
     * exactly this sequence, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            imageUrl.writeToParcel(dest, flags)
            writeString(titleText)
            writeString(subtitleText)
            writeString(subtitleDisplay.name)
            road.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityActionItemHeaderData> =
            HeaderDataCreator()
    }

    class HeaderDataCreator : Parcelable.Creator<CommunityActionItemHeaderData> {
        /**
         * Display is rebuilt with valueOf from its stored name, which throws for an unknown name;
         * each readString()!! throws on a null string.
         */
        override fun createFromParcel(source: Parcel): CommunityActionItemHeaderData =
            CommunityActionItemHeaderData(
                imageUrl = parcelableCreator<ImageUrl>().createFromParcel(source),
                titleText = source.readString()!!,
                subtitleText = source.readString()!!,
                subtitleDisplay = Display.valueOf(source.readString()!!),
                road = DialogAction.UserDetailsDialogTag.CREATOR.createFromParcel(source),
            )

        override fun newArray(size: Int): Array<CommunityActionItemHeaderData?> = arrayOfNulls(size)
    }
}
