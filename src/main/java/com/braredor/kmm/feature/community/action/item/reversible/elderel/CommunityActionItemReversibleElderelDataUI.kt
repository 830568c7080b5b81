/*
 * Holds the display state of one reversible elderel item and moves it across a Parcel.
 * writeToParcel writes the eight constructor properties in constructor order, with Display values
 * as their name strings and booleans as 1 or 0 ints. CREATOR's createFromParcel reads them back in
 * that same order to rebuild an instance. equals and hashCode compare all eight properties but not
 * featureName, which is the same constant for every instance.
 */
package com.braredor.kmm.feature.community.action.item.reversible.elderel

import actionitem.ActionItemData
import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

/**
 * Parcelable state for the reversible elderel item. equals, hashCode and toString are written by
 * hand, so a new property must be added to each of them and to both parcel methods.
 */
class CommunityActionItemReversibleElderelDataUI(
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
     * Not written to the parcel and not compared; a recreated instance gets it again from this
     * initializer.
     */
    override val featureName: String = "community_action_item_reversible_elderel"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only instances of this exact class.
        if (other !is CommunityActionItemReversibleElderelDataUI) return false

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
     * Folds the properties in the same order equals checks them, multiplying by 31 at each step;
     * Int overflow simply wraps, which is harmless for a hash.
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

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CommunityActionItemReversibleElderelDataUI(" +
                "layoutDisplay=$layoutDisplay, " +
                "addText=$addText, " +
                "addTextDisplay=$addTextDisplay, " +
                "isAddTextEnabled=$isAddTextEnabled, " +
                "progressDisplay=$progressDisplay, " +
                "removeText=$removeText, " +
                "removeTextDisplay=$removeTextDisplay, " +
                "isRemoveTextEnabled=$isRemoveTextEnabled" +
                ")"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Display values go out by name, so reading depends on that name still existing in
        // Display; renaming a constant makes valueOf throw on an older parcel.
        out.writeString(layoutDisplay.name)

        out.writeString(addText)
        out.writeString(addTextDisplay.name)
        // Stored as an Int because it is read back with readInt() != 0.
        out.writeInt(if (isAddTextEnabled) 1 else 0)

        out.writeString(progressDisplay.name)

        out.writeString(removeText)
        out.writeString(removeTextDisplay.name)
        out.writeInt(if (isRemoveTextEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CommunityActionItemReversibleElderelDataUI> {
                override fun createFromParcel(parcel: Parcel): CommunityActionItemReversibleElderelDataUI {
                    // Reads must follow writeToParcel exactly in count and order, or every later
                    // field is shifted; a null string throws at !!, and an unknown name throws in
                    // valueOf.
                    val layoutDisplay = Display.valueOf(parcel.readString()!!)

                    val addText = parcel.readString()!!
                    val addTextDisplay = Display.valueOf(parcel.readString()!!)
                    // Any nonzero Int reads as true, not only 1.
                    val isAddTextEnabled = parcel.readInt() != 0

                    val progressDisplay = Display.valueOf(parcel.readString()!!)

                    val removeText = parcel.readString()!!
                    val removeTextDisplay = Display.valueOf(parcel.readString()!!)
                    val isRemoveTextEnabled = parcel.readInt() != 0

                    return CommunityActionItemReversibleElderelDataUI(
                        layoutDisplay,
                        addText,
                        addTextDisplay,
                        isAddTextEnabled,
                        progressDisplay,
                        removeText,
                        removeTextDisplay,
                        isRemoveTextEnabled,
                    )
                }

                override fun newArray(size: Int): Array<CommunityActionItemReversibleElderelDataUI?> {
                    // Returns an array of nulls, as the Creator contract expects.
                    return arrayOfNulls(size)
                }
            }
    }
}
