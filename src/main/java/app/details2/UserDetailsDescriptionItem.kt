/*
 * Holds one description string as a details item that can appear in user, application and Sybebex
 * detail lists, and that can be passed as an Android Parcelable. Equality and hashing depend on
 * the text alone. The subtitle is the same fixed key for every instance.
 */
package app.details2

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem

class UserDetailsDescriptionItem(
    val descriptionText: String,
) : UserDetailsItem, ApplicationDetailsItem, SybebexDetailsItem {

    override val subtitle: String = "user_details_item_description"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDetailsDescriptionItem) return false
        if (descriptionText != other.descriptionText) return false
        return true
    }

    override fun hashCode(): Int {
        return descriptionText.hashCode()
    }

    override fun toString(): String {
        return "DetailsUserItemDescriptionDataUI(" +
            "descriptionText=$descriptionText" +
            ")"
    }

    /**
     * Only the text is written, and createFromParcel reads it back in the same order, so any field
     * added here must also be read there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(descriptionText)
    }

    companion object CREATOR : Parcelable.Creator<UserDetailsDescriptionItem> {
        override fun createFromParcel(parcel: Parcel): UserDetailsDescriptionItem {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return UserDetailsDescriptionItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserDetailsDescriptionItem?> {
            return arrayOfNulls(size)
        }
    }

}
