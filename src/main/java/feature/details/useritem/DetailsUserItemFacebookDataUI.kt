/*
 * Carries a Facebook text and a DialogAction as one detail item and makes it Parcelable.
 * writeToParcel stores the text and then the action, and CREATOR reads them back in that order.
 * Equality and hashing use both fields.
 */
package feature.details.useritem

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import kotlin.jvm.JvmField

/**
 * A single item type shared by the user, application and sybebex detail lists.
 */
class DetailsUserItemFacebookDataUI(
    val facebookText: String,
    val road: DialogAction
) : UserDetailsItem,
    ApplicationDetailsItem,
    SybebexDetailsItem {

    /**
     * A fixed key, the same for every instance and independent of facebookText.
     */
    override val subtitle get() = "user_details_item_facebook"

    override fun describeContents() = 0
    /**
     * The field order here is the parcel layout, string first and then the action, and CREATOR
     * must read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(facebookText)
        out.writeParcelable(road, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsUserItemFacebookDataUI) return false

        if (facebookText != other.facebookText) return false
        if (road != other.road) return false

        return true
    }

    override fun hashCode(): Int {
        var result = facebookText.hashCode()
        result = 31 * result + road.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsUserItemFacebookDataUI(facebookText=$facebookText, road=$road)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailsUserItemFacebookDataUI> {
            // Both reads are asserted non-null, so a parcel lacking either value throws instead of
            // building an item; the item class's loader resolves the DialogAction class.
            override fun createFromParcel(parcel: Parcel) = DetailsUserItemFacebookDataUI(
                parcel.readString()!!,
                parcel.readParcelable<DialogAction>(DetailsUserItemFacebookDataUI::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<DetailsUserItemFacebookDataUI>(size)
        }
    }
}
