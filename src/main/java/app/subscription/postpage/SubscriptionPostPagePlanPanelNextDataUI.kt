/*
 * Carries the plan panel's display state and text and implements Parcelable by hand. writeToParcel
 * writes the Display name and then the text, and NextDataCreator reads them back in the same
 * order, restoring the enum with valueOf.
 */
package app.subscription.postpage

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

data class SubscriptionPostPagePlanPanelNextDataUI(
    val layoutDisplay: Display,
    val text: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(layoutDisplay.name)
        out.writeString(text)
    }

    class NextDataCreator:Parcelable.Creator<SubscriptionPostPagePlanPanelNextDataUI>{
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPagePlanPanelNextDataUI = SubscriptionPostPagePlanPanelNextDataUI(
            layoutDisplay = Display.valueOf(parcel.readString()!!),
            text = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SubscriptionPostPagePlanPanelNextDataUI?> = arrayOfNulls(size)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPagePlanPanelNextDataUI> = NextDataCreator()
    }
}
