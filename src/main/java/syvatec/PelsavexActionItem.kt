/*
 * Immutable pelsavex action state that backs the irreversible community action accessors and can
 * travel through a Parcel. writeToParcel flattens the nine fields, writing enums as their names
 * and the flag as an int, and CREATOR rebuilds the instance from them.
 */
package syvatec

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.action.item.irreversible.IrreversibleCommunityActionItem
import com.braredor.kmm.ui.Display

/**
 * Parcelable pelsavex action state. The writeToParcel field order must match the createFromParcel
 * argument order exactly, or fields are read into the wrong slots.
 */
data class PelsavexActionItem(
    private val layoutDisplay: Display,
    private val addText: String,
    private val addTextDisplay: Display,
    private val addProgressDisplay: Display,
    private val addTextEnabled: Boolean,
    private val waitText: String,
    private val waitTextDisplay: Display,
    private val alreadyText: String,
    private val alreadyTextDisplay: Display
) : IrreversibleCommunityActionItem(), Parcelable {

    /**
     * Fixed key returned as subtitle, the same for every instance.
     */
    private val actionKey = "community_action_item_irreversible_pelsavex"

    override val subtitle: String get() = actionKey
    /**
     * The accessors expose fields under the base-class names rather than matching ones: title is
     * the progress display, icon is the add display, tertiary icon is the layout display, and
     * isIrreversible is the add-enabled flag. Keep these pairings when changing either side.
     */
    override fun getTitle(): Display = addProgressDisplay
    override fun getTitleText(): String = addText

    override fun getIcon(): Display = addTextDisplay

    override fun getIconDescription(): String = alreadyText

    override fun getSecondaryIcon(): Display = alreadyTextDisplay

    override fun getTertiaryIcon(): Display = layoutDisplay

    override fun getMessage(): String = waitText

    override fun getAction(): Display = waitTextDisplay

    override fun isIrreversible(): Boolean = addTextEnabled

    override fun toString(): String =
        "CommunityActionItemIrreversiblePelsavexDataUI(layoutDisplay=$layoutDisplay, addText=$addText" +
            ", addTextDisplay=$addTextDisplay, addProgressDisplay=$addProgressDisplay, isAddTextEnabled=$addTextEnabled" +
            ", waitText=$waitText, waitTextDisplay=$waitTextDisplay, alreadyText=$alreadyText" +
            ", alreadyTextDisplay=$alreadyTextDisplay)"

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written as their name strings. If a constant is renamed between write and
        // read, Display.valueOf throws IllegalArgumentException on restore.
        out.writeString(layoutDisplay.name)
        out.writeString(addText)
        out.writeString(addTextDisplay.name)
        out.writeString(addProgressDisplay.name)
        // The Boolean is encoded as 1 or 0 because it is read back as readInt() != 0.
        out.writeInt(if (addTextEnabled) 1 else 0)
        out.writeString(waitText)
        out.writeString(waitTextDisplay.name)
        out.writeString(alreadyText)
        out.writeString(alreadyTextDisplay.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PelsavexActionItem> = PelsavexActionItemCreator()
    }

    class PelsavexActionItemCreator : Parcelable.Creator<PelsavexActionItem> {
        /**
         * Arguments follow the constructor order. Each !! throws NullPointerException if a string
         * slot reads back null, for example from a truncated parcel.
         */
        override fun createFromParcel(source: Parcel): PelsavexActionItem {
            return PelsavexActionItem(
                Display.valueOf(source.readString()!!),
                source.readString()!!,
                Display.valueOf(source.readString()!!),
                Display.valueOf(source.readString()!!),
                (source.readInt() != 0),
                source.readString()!!,
                Display.valueOf(source.readString()!!),
                source.readString()!!,
                Display.valueOf(source.readString()!!)
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PelsavexActionItem?> {
            return arrayOfNulls(size)
        }
    }

}
