/*
 * Carries the dialog action that an abuse row launches and the text it shows. The row is parcelled
 * by hand, with the action written first and the text second, and the creator must read them in
 * that order.
 */
package app.details.item

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem

/**
 * Implements all three details item types, so one abuse row serves user, application and
 * sybebex screens.
 */
data class DetailsUserItemAbuseData constructor(
    val road: DialogAction.AbuseAction,
    val abuseText: String
) : UserDetailsItem, ApplicationDetailsItem, SybebexDetailsItem {

    /**
     * The subtitle is a fixed key, so every instance reports the same value whatever its action.
     */
    override val subtitle: String = "user_details_item_abuse"

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DetailsUserItemAbuseDataUI(road=$road, abuseText=$abuseText)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(road, flags)
        dest.writeString(abuseText)
    }

    class DetailsAbuseDataCreator : Parcelable.Creator<DetailsUserItemAbuseData> {
        override fun createFromParcel(source: Parcel): DetailsUserItemAbuseData {
            // The !! on both reads turns a missing action or text into an exception rather than a
            // half-built row.
            return DetailsUserItemAbuseData(
                road = source.readParcelable<DialogAction.AbuseAction>(DetailsUserItemAbuseData::class.java.classLoader)!!,
                abuseText = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetailsUserItemAbuseData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DetailsUserItemAbuseData> = DetailsAbuseDataCreator()
    }
}
