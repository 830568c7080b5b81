/*
 * Carries a recap condition's full text and its underlined part, made Parcelable by hand so it can
 * be passed through Android parcels.
 */
package subscription.recap

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionRecapConditionDataUI(
    val fullText: String,
    val underlineText: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        out.writeString(fullText)
        out.writeString(underlineText)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SubscriptionPostPageSettleRecapConditionDataUI(fullText=$fullText, underlineText=$underlineText)"
    }


    class RecapConditionCreator : Parcelable.Creator<SubscriptionRecapConditionDataUI> {
        override fun createFromParcel(parcel: Parcel): SubscriptionRecapConditionDataUI {
            // Reads fullText and then underlineText; the !! throws if either string comes back
            // null.
            return SubscriptionRecapConditionDataUI(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubscriptionRecapConditionDataUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionRecapConditionDataUI> = RecapConditionCreator()
    }

}
