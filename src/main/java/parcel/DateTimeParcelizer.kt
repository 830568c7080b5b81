package parcel

import android.os.Parcel
import kotlinx.datetime.LocalDateTime
import kotlinx.parcelize.Parceler

/**
 * Writes a nullable date-time into a Parcel as its ISO text (null as a null string) and reads it
 * back at the same position.
 */
object DateTimeParcelizer : Parceler<LocalDateTime?> {

    override fun create(parcel: Parcel): LocalDateTime? = read(parcel)

    override fun LocalDateTime?.write(parcel: Parcel, flags: Int) = write(this, parcel, flags)

    @JvmName("writeValue")
    fun write(value: LocalDateTime?, parcel: Parcel, flags: Int) {
        parcel.writeString(value?.toString())
    }

    fun read(parcel: Parcel): LocalDateTime? = parcel.readString()?.let { LocalDateTime.parse(it) }
}
