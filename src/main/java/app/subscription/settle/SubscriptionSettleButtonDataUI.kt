package app.subscription.settle

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class SubscriptionPostPageSettleButtonCardAddDataUI(
        private val text: String,
        private val layoutDisplay: Display,
        private val loaderDisplay: Display,
        private val tickDisplay: Display,
        private val isClickable: Boolean,
        private val isEnabled: Boolean

) : VisibilityState, Parcelable {
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun getFallbackDisplay(): Display = tickDisplay
    override fun isHidden(): Boolean = isClickable

    class DataUICreator : Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddDataUI> {

        /**
         * Fields are read in exactly the order writeToParcel writes them, so changing the order on
         * either side breaks decoding. The !! holds for parcels written by writeToParcel, since
         * text and enum names are never null.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPageSettleButtonCardAddDataUI {
            return SubscriptionPostPageSettleButtonCardAddDataUI(
                    text=parcel.readString() !! ,
                    layoutDisplay = Display.valueOf(parcel.readString() !!),
                    loaderDisplay = Display.valueOf(parcel.readString() !!),
                    tickDisplay = Display.valueOf(parcel.readString() !!),
                    isClickable = parcel.readInt() != 0,
                    isEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPostPageSettleButtonCardAddDataUI?> = arrayOfNulls(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddDataUI> = DataUICreator ()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(layoutDisplay.name)
        out.writeString(loaderDisplay.name)
        out.writeString(tickDisplay.name)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isClickable) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
    }
}
