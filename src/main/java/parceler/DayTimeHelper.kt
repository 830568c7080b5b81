package parceler

import android.os.Parcel
import com.braredor.kmm.util.LocalTimeSchedule
import kotlinx.parcelize.Parceler

/**
 * Writes a day's time slot into a Parcel as its number, start time and end time, and reads it back
 * in the same order.
 */
object DayTimeHelper : Parceler<LocalTimeSchedule> {

    override fun create(parcel: Parcel): LocalTimeSchedule = read(parcel)

    override fun LocalTimeSchedule.write(parcel: Parcel, flags: Int) = write(this, parcel, flags)

    @JvmName("writeValue")
    fun write(value: LocalTimeSchedule, parcel: Parcel, flags: Int) {
        parcel.writeInt(value.number)
        parcel.writeString(value.startTime)
        parcel.writeString(value.endTime)
    }

    fun read(parcel: Parcel): LocalTimeSchedule =
        LocalTimeSchedule(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
}
