package parceler

import android.os.Parcel
import kotlinx.datetime.LocalDate
import kotlinx.parcelize.Parceler

/**
 * Writes a day into a Parcel as its ISO text and reads it back at the same position; the day form
 * of [DateTimeParcelizer].
 */
object DateParcelizer : Parceler<LocalDate> {

    override fun create(parcel: Parcel): LocalDate = LocalDate.parse(parcel.readString()!!)

    override fun LocalDate.write(parcel: Parcel, flags: Int) {
        parcel.writeString(toString())
    }
}
