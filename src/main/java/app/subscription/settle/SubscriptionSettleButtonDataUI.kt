/*
 * Holds the settle button's text, three display states and two flags, and makes them Parcelable by
 * hand. writeToParcel and createFromParcel must keep the same field order, because the parcel
 * stores values without names.
 */
package app.subscription.settle

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class SubscriptionPostPageSettleButtonCardAddDataUI(
        override val text: String,
        override val layoutDisplay: Display,
        override val loaderDisplay: Display,
        override val tickDisplay: Display,
        override val isClickable: Boolean,
        override val isEnabled: Boolean

) : VisibilityState, Parcelable {

    class DataUICreator : Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddDataUI> {

        /**
         * Reads fields in write order. A Display name that matches no constant makes valueOf
         * throw, and a null string fails the non-null assertion.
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

        /**
         * Exposed as a static field because Android looks up CREATOR by reflection on Parcelable
         * classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddDataUI> = DataUICreator ()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(layoutDisplay.name)
        out.writeString(loaderDisplay.name)
        out.writeString(tickDisplay.name)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as true when
        // nonzero.
        out.writeInt(if (isClickable) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
    }
}
