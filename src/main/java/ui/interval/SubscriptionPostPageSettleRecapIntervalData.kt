/*
 * Carries interval text between Android components as a Parcelable. The text is written as a
 * single string and read back through CREATOR.
 */
package ui.interval

import android.os.Parcel
import android.os.Parcelable

class SubscriptionPostPageSettleRecapIntervalData(
    val intervalText: String
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionPostPageSettleRecapIntervalData) return false

        if (intervalText != other.intervalText) return false

        return true
    }

    override fun hashCode(): Int {
        return intervalText.hashCode()
    }

    override fun toString(): String {
        return "SubscriptionPostPageSettleRecapIntervalDataUI(intervalText=$intervalText)"
    }

    /**
     * Writes exactly one string, which createFromParcel must read back in the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(intervalText)
    }

    class IntervalDataCreator : Parcelable.Creator<SubscriptionPostPageSettleRecapIntervalData> {
        /**
         * The !! throws a NullPointerException if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPageSettleRecapIntervalData {
            return SubscriptionPostPageSettleRecapIntervalData(
                intervalText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SubscriptionPostPageSettleRecapIntervalData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleRecapIntervalData> = IntervalDataCreator()
    }
}
