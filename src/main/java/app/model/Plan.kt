/*
 * Describes a priced plan with a billing interval and parcels itself, using the same field order
 * in writeToParcel and in PlanCreator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import core.Identifiable

data class Plan(
    val id: Int,
    val currency: String?,
    val interval: String?,
    val stripeId: String?,
    val amount: Int?,
    val intervalCount: Int?,
    val intervalAmount: Int?
) : Identifiable, Parcelable {

    override val idString
        get() = id.toString()

    companion object {
        // CREATOR must be a static field for Android to rebuild a Plan from a parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = PlanCreator()
    }

    override fun describeContents() = 0

    /**
     * id is written as a plain int. Each nullable Int gets a presence flag, 0 for null or 1
     * followed by the value, so an amount of 500 becomes 1, 500.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(currency)
        out.writeString(interval)
        out.writeString(stripeId)
        if (amount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(amount)
        }
        if (intervalCount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(intervalCount)
        }
        if (intervalAmount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(intervalAmount)
        }
    }

    class PlanCreator : Parcelable.Creator<Plan> {
        /**
         * Arguments evaluate left to right, so each flag read comes directly before its value
         * read, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            Plan(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<Plan>(size)
    }
}
