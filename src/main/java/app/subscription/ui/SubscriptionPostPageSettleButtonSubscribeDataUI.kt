package app.subscription.ui

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class SubscriptionPostPageSettleButtonSubscribeDataUI(
    private val text: String,
    private val tickDisplay: Display,
    private val layoutDisplay: Display,
    private val isClickable: Boolean,
    private val isEnabled: Boolean,
    private val loaderDisplay: Display
) : VisibilityState, Parcelable {
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getFallbackDisplay(): Display = tickDisplay
    override fun isHidden(): Boolean = isClickable
    override fun getCurrentDisplay(): Display = loaderDisplay

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: text, tick, layout, clickable, enabled, loader.
     * Enums go by name, so renaming a Display constant breaks restoring.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(fallbackDisplay.name)
        dest.writeString(display.name)
        // Booleans travel as 1 or 0; any nonzero value reads back as true.
        dest.writeInt(if (isHidden) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(currentDisplay.name)
    }

    @Suppress("unused")
    class SubscribeButtonDataUICreator : Parcelable.Creator<SubscriptionPostPageSettleButtonSubscribeDataUI> {
        /**
         * Reads in the exact order writeToParcel wrote; a null string throws.
         */
        override fun createFromParcel(source: Parcel): SubscriptionPostPageSettleButtonSubscribeDataUI =
            SubscriptionPostPageSettleButtonSubscribeDataUI(
                text = source.readString()!!,
                tickDisplay = Display.valueOf(source.readString()!!),
                layoutDisplay = Display.valueOf(source.readString()!!),
                isClickable = source.readInt() != 0,
                isEnabled = source.readInt() != 0,
                loaderDisplay = Display.valueOf(source.readString()!!)
            )

        override fun newArray(size: Int): Array<SubscriptionPostPageSettleButtonSubscribeDataUI?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleButtonSubscribeDataUI> = SubscribeButtonDataUICreator()
    }
}
