/*
 * Holds a contact entry's text and optional dialog action and carries them across a Parcel, with
 * writeToParcel and CREATOR using the same field order.
 */
package app.details.contact

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction

data class ContactItem(
    val contactText: String,
    val contactRoad: DialogAction?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CommonFennozoSybebexContactDataUI(contactText=$contactText, contactRoad=$contactRoad)"
    }

    /**
     * The text is written first and the action second, matching the read order in
     * createFromParcel; a null contactRoad is written as a null parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactText)
        dest.writeParcelable(contactRoad, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactItem> {
            override fun createFromParcel(source: Parcel): ContactItem {
                // The !! throws if the text slot of the parcel holds a null string.
                return ContactItem(
                    source.readString()!!,
                    source.readParcelable(ContactItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ContactItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
