/*
 * Defines a single "week_days" expansion with no limit and no nested expansions. It is carried
 * through an Android Parcel as one placeholder int, which the creator consumes before returning
 * the same object.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object WeekDayExpand : Expand {

    override val limit: Int? = null
    override val expands: ArrayList<Expand?>? = null
    override val nameValue: WeekDayExpandType = WeekDayExpandType.WeekDaysType
    /**
     * Comes from the WeekDaysType marker through nameValue.
     */
    override val name = nameValue.name

    override fun toString() = "WeekDayExpand"

    override fun equals(other: Any?) = this === other || other is WeekDayExpand
    override fun hashCode() = -2061832611

    @JvmField val CREATOR: Parcelable.Creator<WeekDayExpand> = WeekDayExpandCreator()

    sealed class WeekDayExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object WeekDaysType : WeekDayExpandType("week_days") {
            @JvmField val CREATOR: Parcelable.Creator<WeekDaysType> = WeekDaysTypeCreator()

            override fun toString() = "WeekDays"

            override fun equals(other: Any?) = this === other || other is WeekDaysType
            override fun hashCode() = -2030858695

            override fun describeContents() = 0x0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes one int only so that WeekDaysTypeCreator has a matching value to consume.
                out.writeInt(0x1)
            }

            class WeekDaysTypeCreator : Parcelable.Creator<WeekDaysType> {
                override fun createFromParcel(parcel: Parcel): WeekDaysType {
                    parcel.readInt()
                    return WeekDaysType
                }
                override fun newArray(size: Int) = arrayOfNulls<WeekDaysType>(size)
            }
        }
    }

    override fun describeContents() = 0x0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Uses the same single-int layout as the marker; changing one side without the other
        // misaligns later reads.
        out.writeInt(0x1)
    }

    class WeekDayExpandCreator : Parcelable.Creator<WeekDayExpand> {
        override fun createFromParcel(parcel: Parcel): WeekDayExpand {
            // The value is ignored and unparcelling always returns this object, so equality and
            // identity survive the round trip.
            parcel.readInt()
            return WeekDayExpand
        }
        override fun newArray(size: Int) = arrayOfNulls<WeekDayExpand>(size)
    }

}
