/*
 * Holds a start and end time of day as hour:minute text and derives the span between them in
 * minutes. The span is parsed from the two strings on each call, so text that does not split into
 * two integer parts yields null instead of throwing. As a Parcelable it writes the two strings in
 * order and reads them back in the same order through the secondary constructor. The factory
 * builds an instance from two LocalDateTime values by keeping only their hour and minute, each
 * padded to two digits.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import data.util.toEpochMillis
import kotlinx.datetime.LocalDateTime
import java.util.Calendar

class TimeSchedule(val startTime: String, val endTime: String) :
            Parcelable {

    /** The bounds under the names the payment job reads. */
    val start: String get() = startTime
    val end: String get() = endTime

    /** The length in minutes (durationMinutes). */
    val duration: Int? get() = durationMinutes()

    /**
     * Reads the values in the order writeToParcel writes them, start then end.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(String::class.java.classLoader) as String,
        parcel.readValue(String::class.java.classLoader) as String
    )

    /**
     * A span that reaches or passes midnight wraps into the next day: 22:30 to 01:15 gives 1350
     * and 75, then 75 plus 1440 minus 1350 is 165; equal times give 1440, a full day.
     */
    fun durationMinutes(): Int? {
        val start = startTime.split(":")
        val end = endTime.split(":")

        if (start.size < 2) {
            return null
        }
        if (end.size < 2) {
            return null
        }

        // Only the first two parts are read, so "10:30:45" counts as 10:30; ranges are not
        // checked, so "25:99" gives 1599.
        val startHours = start[0].toIntOrNull() ?: return null
        val startMinutes = start[1].toIntOrNull() ?: return null
        val startTotalMinutes = startHours * 60 + startMinutes

        val endHours = end[0].toIntOrNull() ?: return null
        val endMinutes = end[1].toIntOrNull() ?: return null
        var endTotalMinutes = endHours * 60 + endMinutes

        if (endTotalMinutes <= startTotalMinutes) {
            endTotalMinutes += 60 * 24 // add a day
            return endTotalMinutes - startTotalMinutes
        }

        return endTotalMinutes - startTotalMinutes
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TimeSchedule

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeSchedule(startTime='$startTime', endTime='$endTime')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(startTime)
        parcel.writeValue(endTime)
    }

    companion object TimeScheduleFactory {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeSchedule> {
            override fun createFromParcel(parcel: Parcel): TimeSchedule {
                return TimeSchedule(parcel)
            }

            override fun newArray(size: Int): Array<TimeSchedule?> {
                return arrayOfNulls(size)
            }
        }

        fun create(start: LocalDateTime?, end: LocalDateTime?): TimeSchedule? = fromMillis(start, end)

        fun fromMillis(start: LocalDateTime?, end: LocalDateTime?): TimeSchedule? {
            // A missing bound gives no schedule.
            start ?: return null
            end ?: return null
            val startCal = Calendar.getInstance().apply{
                timeInMillis = start.toEpochMillis()
            }
            val endCal = Calendar.getInstance().apply{
                timeInMillis = end.toEpochMillis()
            }

            // Hour and minute are taken in the default calendar's time zone and the dates are
            // dropped, so an end on a later day still reads as a time of day; 9 hours 5 minutes
            // becomes "09:05".
            val startHourOfDay = startCal.get(Calendar.HOUR_OF_DAY)
            val hourStartSt =
                if (startHourOfDay > 9) startHourOfDay.toString() else "0" + startHourOfDay.toString()

            val startMinuteOfHour = startCal.get(Calendar.MINUTE)
            val minuteStartSt =
                if (startMinuteOfHour > 9) startMinuteOfHour.toString() else "0" + startMinuteOfHour.toString()

            val endHourOfDay = endCal.get(Calendar.HOUR_OF_DAY)
            val hourEndSt =
                if (endHourOfDay > 9) endHourOfDay.toString() else "0" + endHourOfDay.toString()

            val endMinuteOfHour = endCal.get(Calendar.MINUTE)
            val minuteEndtSt =
                if (endMinuteOfHour > 9) endMinuteOfHour.toString() else "0" + endMinuteOfHour.toString()

            return TimeSchedule(
                "$hourStartSt:$minuteStartSt",
                "$hourEndSt:$minuteEndtSt"
            )
        }
    }
}
