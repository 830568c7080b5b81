/*
 * Holds the display state of the reversible favorite action item: whether the layout, add label,
 * remove label and progress indicator are shown, the two label texts, and whether each label is
 * enabled. Equality, hashing and string form cover those eight constructor properties only, so two
 * instances built from the same state compare equal. Instances cross process or bundle boundaries
 * through Parcelable, so writeToParcel and the CREATOR companion must read and write the same
 * fields in the same order.
 */
package com.braredor.kmm.feature.community.action.item.reversible.favorite

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import actionitem.ActionItemData

class CommunityActionItemReversibleFavoriteDataUI(
    override val layoutDisplay: Display,
    override val addText: String,
    override val addTextDisplay: Display,
    override val isAddTextEnabled: Boolean,
    override val progressDisplay: Display,
    override val removeText: String,
    override val removeTextDisplay: Display,
    override val isRemoveTextEnabled: Boolean,
) : ActionItemData() {

    /**
     * A constant, so leaving it out of equals and hashCode does not change which instances are
     * equal.
     */
    override val featureName: String = "community_action_item_reversible_favorite"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityActionItemReversibleFavoriteDataUI) return false

        if (layoutDisplay != other.layoutDisplay) return false
        if (addText != other.addText) return false
        if (addTextDisplay != other.addTextDisplay) return false
        if (isAddTextEnabled != other.isAddTextEnabled) return false
        if (progressDisplay != other.progressDisplay) return false
        if (removeText != other.removeText) return false
        if (removeTextDisplay != other.removeTextDisplay) return false
        if (isRemoveTextEnabled != other.isRemoveTextEnabled) return false

        return true
    }

    /**
     * Combines the same eight properties that equals compares, multiplying by 31 between them, so
     * equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = layoutDisplay.hashCode()
        result = 31 * result + addText.hashCode()
        result = 31 * result + addTextDisplay.hashCode()
        result = 31 * result + isAddTextEnabled.hashCode()
        result = 31 * result + progressDisplay.hashCode()
        result = 31 * result + removeText.hashCode()
        result = 31 * result + removeTextDisplay.hashCode()
        result = 31 * result + isRemoveTextEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityActionItemReversibleFavoriteDataUI(layoutDisplay=$layoutDisplay, addText=$addText, addTextDisplay=$addTextDisplay, isAddTextEnabled=$isAddTextEnabled, progressDisplay=$progressDisplay, removeText=$removeText, removeTextDisplay=$removeTextDisplay, isRemoveTextEnabled=$isRemoveTextEnabled)"
    }

    /**
     * Display values go out by enum name and booleans as 1 or 0; createFromParcel reads them back
     * in this exact order, so adding or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(layoutDisplay.name)
        out.writeString(addText)
        out.writeString(addTextDisplay.name)
        out.writeInt(if (isAddTextEnabled) 1 else 0)
        out.writeString(progressDisplay.name)
        out.writeString(removeText)
        out.writeString(removeTextDisplay.name)
        out.writeInt(if (isRemoveTextEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CommunityActionItemReversibleFavoriteDataUI> {
        /**
         * A null string or an unknown Display name in the parcel makes this throw rather than
         * return a partial object; any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): CommunityActionItemReversibleFavoriteDataUI {
            return CommunityActionItemReversibleFavoriteDataUI(
                layoutDisplay = Display.valueOf(parcel.readString()!!),
                addText = parcel.readString()!!,
                addTextDisplay = Display.valueOf(parcel.readString()!!),
                isAddTextEnabled = parcel.readInt() != 0,
                progressDisplay = Display.valueOf(parcel.readString()!!),
                removeText = parcel.readString()!!,
                removeTextDisplay = Display.valueOf(parcel.readString()!!),
                isRemoveTextEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityActionItemReversibleFavoriteDataUI?> {
            return arrayOfNulls(size)
        }
    }
}
