/*
 * Holds the display state and favorite request params of the add and remove buttons for one user
 * details row, and implements value equality and Parcelable by hand. The twelve constructor
 * properties are compared, hashed, printed and written to a parcel in one fixed order, and CREATOR
 * reads them back in that same order. Display values are stored as enum names and booleans as 1 or
 * 0 ints. The two param objects write and read themselves inline.
 */
package app.user.action

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import com.braredor.kmm.ui.Display

class UserDetailsActionItem(
    val addButtonDisplay : Display,
    val isAddButtonEnabled: Boolean,
    val addButtonText: String,
    val addButtonProgressDisplay : Display,
    val addButtonTickDisplay : Display,
    val addButtonParams : AddFavoriteParam,
    val removeButtonDisplay : Display,
    val isRemoveButtonEnabled: Boolean,
    val removeButtonText: String,
    val removeButtonProgressDisplay : Display,
    val removeButtonTickDisplay : Display,
    val removeButtonParams : RemoveFavoriteParam) : UserDetailsItem {
    /**
     * A fixed key shared by every action item; it is not part of equals or hashCode.
     */
    override val subtitle = "user_details_item_action"

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents() = 0

    /**
     * Returns false at the first property that differs. The identity branch does not return by
     * itself but falls through to the final true.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> true
            other !is UserDetailsActionItem -> return false
            addButtonDisplay != other.addButtonDisplay -> return false
            isAddButtonEnabled != other.isAddButtonEnabled -> return false
            addButtonText != other.addButtonText -> return false
            addButtonProgressDisplay != other.addButtonProgressDisplay -> return false
            addButtonTickDisplay != other.addButtonTickDisplay -> return false
            addButtonParams != other.addButtonParams -> return false
            removeButtonDisplay != other.removeButtonDisplay -> return false
            isRemoveButtonEnabled != other.isRemoveButtonEnabled -> return false
            removeButtonText != other.removeButtonText -> return false
            removeButtonProgressDisplay != other.removeButtonProgressDisplay -> return false
            removeButtonTickDisplay != other.removeButtonTickDisplay -> return false
            removeButtonParams != other.removeButtonParams -> return false
        }
        return true
    }

    /**
     * Folds the twelve properties in equals order with the 31 multiplier, so equal items get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = addButtonDisplay.hashCode()
        result = 31 * result + isAddButtonEnabled.hashCode()
        result = 31 * result + addButtonText.hashCode()
        result = 31 * result + addButtonProgressDisplay.hashCode()
        result = 31 * result + addButtonTickDisplay.hashCode()
        result = 31 * result + addButtonParams.hashCode()
        result = 31 * result + removeButtonDisplay.hashCode()
        result = 31 * result + isRemoveButtonEnabled.hashCode()
        result = 31 * result + removeButtonText.hashCode()
        result = 31 * result + removeButtonProgressDisplay.hashCode()
        result = 31 * result + removeButtonTickDisplay.hashCode()
        result = 31 * result + removeButtonParams.hashCode()
        return result
    }

    /**
     * Prints all twelve properties under the DetailsUserItemActionDataUI label.
     */
    override fun toString() =
        "DetailsUserItemActionDataUI(" +
                "addButtonDisplay=$addButtonDisplay, isAddButtonEnabled=$isAddButtonEnabled, addButtonText=$addButtonText, addButtonProgressDisplay=$addButtonProgressDisplay, addButtonTickDisplay=$addButtonTickDisplay, addButtonParams=$addButtonParams, " +
                "removeButtonDisplay=$removeButtonDisplay, isRemoveButtonEnabled=$isRemoveButtonEnabled, removeButtonText=$removeButtonText, removeButtonProgressDisplay=$removeButtonProgressDisplay, removeButtonTickDisplay=$removeButtonTickDisplay, removeButtonParams=$removeButtonParams)"


    /**
     * The write order is the contract with createFromParcel. Adding, removing or reordering a
     * property here without the same change there shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            // Enums are written by name and restored with Display.valueOf, so renaming a Display
            // constant breaks reading parcels written under the old name.
            writeString(addButtonDisplay.name)
            // A Boolean is written as 1 for true and 0 for false, and the reader treats any
            // non-zero int as true.
            writeInt((if (isAddButtonEnabled) 1 else 0))
            writeString(addButtonText)
            writeString(addButtonProgressDisplay.name)
            writeString(addButtonTickDisplay.name)
            // The params write their own fields into the same parcel, so they must be read back at
            // exactly this position through parcelableCreator.
            addButtonParams.writeToParcel(out, flags)
            writeString(removeButtonDisplay.name)
            writeInt((if (isRemoveButtonEnabled) 1 else 0))
            writeString(removeButtonText)
            writeString(removeButtonProgressDisplay.name)
            writeString(removeButtonTickDisplay.name)
            removeButtonParams.writeToParcel(out, flags)
        }
    }

    /**
     * Named CREATOR so that Android finds it as the Parcelable creator for this class.
     */
    companion object CREATOR : Parcelable.Creator<UserDetailsActionItem> {
        override fun createFromParcel(parcel: Parcel): UserDetailsActionItem {
            return with (parcel){
                // Reads the constructor arguments by position in write order. A null string makes
                // !! throw, and an unknown name makes Display.valueOf throw
                // IllegalArgumentException.
                UserDetailsActionItem(Display.valueOf(readString()!!),
                readInt() != 0,
                    readString()!!,
                    Display.valueOf(readString()!!),
                    Display.valueOf(readString()!!),
                    parcelableCreator<AddFavoriteParam>().createFromParcel(parcel),
                    Display.valueOf(readString()!!),
                    readInt() != 0,
                    readString()!!,
                    Display.valueOf(readString()!!),
                    Display.valueOf(readString()!!),
                    parcelableCreator<RemoveFavoriteParam>().createFromParcel(parcel))
            }
        }

        /**
         * The array slots start as null, as Parcelable.Creator expects of newArray.
         */
        override fun newArray(size: Int): Array<UserDetailsActionItem?> {
            return arrayOfNulls(size)
        }
    }
}
