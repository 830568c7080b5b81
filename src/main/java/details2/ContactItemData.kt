/*
 * Holds the contact entry of an application details screen, which is its visibility, its button
 * state and the optional action it opens, and flattens these to and from a Parcel.
 */
package details2

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display

class ContactItemData(
    val contactDisplay: Display,
    val contactButton: ButtonState,
    val contactRoad: DialogAction?,
) : ApplicationDetailsItem {
    /**
     * Every instance reports the same fixed key as its subtitle.
     */
    override val subtitle: String = key

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItemData) return false

        if (contactDisplay != other.contactDisplay)
            return false
        if (contactButton != other.contactButton) return false
        if (contactRoad != other.contactRoad) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactDisplay.hashCode()
        result = 31 * result + contactButton.hashCode()
        // A null contactRoad hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + contactRoad.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsApplicationItemContactDataUI(contactDisplay=$contactDisplay, contactButton=$contactButton, contactRoad=$contactRoad)"
    }

    /**
     * Fields are written in the order createFromParcel reads them: the display as its enum name,
     * then the button, then the nullable action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactDisplay.name)
        dest.writeParcelable(contactButton, flags)
        dest.writeParcelable(contactRoad, flags)
    }

    companion object {
        internal const val key = "application_details_item_contact"

        @JvmField
        val CREATOR: Parcelable.Creator<ContactItemData> = ContactItemCreator()
    }

    class ContactItemCreator : Parcelable.Creator<ContactItemData> {
        override fun createFromParcel(source: Parcel): ContactItemData {
            // readString()!! and the button's !! throw on a parcel that lacks those values, while
            // contactRoad may come back null.
            return ContactItemData(
                contactDisplay = Display.valueOf(source.readString()!!),
                contactButton = source.readParcelable<ButtonState>(ContactItemData::class.java.classLoader)!!,
                contactRoad = source.readParcelable<DialogAction>(ContactItemData::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ContactItemData?> {
            return arrayOfNulls(size)
        }
    }
}
