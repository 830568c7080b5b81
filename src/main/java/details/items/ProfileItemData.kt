/*
 * Holds the display values for one profile row, built by ProfileItemFactory.createItem. Equality,
 * hashing and Parcel support are written by hand over all six fields. In the Parcel, the nullable
 * layoutRoad is preceded by an int flag. The three strings go through writeString, which records
 * null by itself, so they need no flag.
 */
package details.items

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import image.ImageUrl

/**
 * One profile row type shared by the user, application and sybebex detail lists. The Parcel
 * layout below has to stay in step with createFromParcel.
 */
class ProfileItemData(
    val layoutRoad: DialogAction.UserDetailsDialogTag?,
    val imageUrl: ImageUrl,
    val firstNameText: String?,
    val lastNameText: String,
    val ageText: String?,
    val imageRoad: DialogAction.PictureList,
) : Parcelable, UserDetailsItem, ApplicationDetailsItem, SybebexDetailsItem {

    // ================================================================
    // ==== IMPLEMENTATION ============================================ IMPLEMENTATION ====
    // ================================================================

    override val subtitle: String get() = "user_details_item_profile"

    // ================================================================
    // ==== PARCELABLE ================================================ PARCELABLE ====
    // ================================================================

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileItemData) return false

        if (layoutRoad != other.layoutRoad) return false
        if (imageUrl != other.imageUrl) return false
        if (firstNameText != other.firstNameText) return false
        if (lastNameText != other.lastNameText) return false
        if (ageText != other.ageText) return false
        if (imageRoad != other.imageRoad) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination in field order. A null field adds 0, which
        // matches equals, where two nulls compare equal.
        var result = layoutRoad?.hashCode() ?: 0
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (firstNameText?.hashCode() ?: 0)
        result = 31 * result + lastNameText.hashCode()
        result = 31 * result + (ageText?.hashCode() ?: 0)
        result = 31 * result + imageRoad.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsUserItemProfileDataUI(layoutRoad=$layoutRoad, imageUrl=$imageUrl, firstNameText=$firstNameText, lastNameText=$lastNameText, ageText=$ageText, imageRoad=$imageRoad)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag tells createFromParcel whether a UserDetailsDialogTag follows. Without it, the
        // reader could not tell an absent tag from the first bytes of imageUrl.
        if (layoutRoad == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            layoutRoad.writeToParcel(out, flags)
        }
        imageUrl.writeToParcel(out, flags)
        // firstNameText and ageText may be null and are written as such. lastNameText is never
        // null here, and the reader enforces this with !!.
        out.writeString(firstNameText)
        out.writeString(lastNameText)
        out.writeString(ageText)
        imageRoad.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProfileItemData> {
        override fun createFromParcel(parcel: Parcel): ProfileItemData {
            // Reads in exactly the order of writeToParcel: the flag and optional tag, imageUrl
            // through parcelize's generated creator, the three strings, then the picture list. If
            // lastNameText comes back null, the !! throws.
            return ProfileItemData(
                if (parcel.readInt() == 0) null else DialogAction.UserDetailsDialogTag.CREATOR.createFromParcel(parcel),
                parcelableCreator<ImageUrl>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                DialogAction.PictureList.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ProfileItemData?> {
            return arrayOfNulls(size)
        }
    }

}
