/*
 * Page label whose label is its only string, made Parcelable by hand: writeToParcel writes
 * contentText alone and the creator reads it back.
 */
package app.subscription3

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.PageLabel

data class SubscriptionPostPagePlanPanelSnackDataUI(
    val contentText: String
) : PageLabel(), Parcelable {

    override val label: String
        get() = contentText

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentText)
    }

    class ParcelCreator : Parcelable.Creator<SubscriptionPostPagePlanPanelSnackDataUI> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPagePlanPanelSnackDataUI {
            // Reads the single string that was written, and throws if the parcel held null.
            return SubscriptionPostPagePlanPanelSnackDataUI(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubscriptionPostPagePlanPanelSnackDataUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds parcel creators through a static field named CREATOR, which JvmField
         * exposes as a plain field.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
