/*
 * Represents a delivered chat message with a server id, a type, two timestamps and delivery and
 * read flags, and turns it into and back from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must go through the fields in the same order, because a Parcel is read
 * in sequence with no field names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.LocalDateTime
import entity.Identifiable
import parcel.DateTimeParcelizer

data class MessageChat(
    val id: Int,
    override val message: String,
    val type: String,
    override val frontId: String,
    override val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val isDistributed: Boolean,
    val isRead: Boolean,
    override val channelId: Int,
    override val userId: Int?,
) : Message(), Identifiable {
    override val idString: String
        get() = id.toString()

    override fun describeContents(): Int = 0

    /**
     * Booleans are stored as the ints 1 or 0 and restored by testing for nonzero.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(message)
            writeString(type)
            writeString(frontId)
            DateTimeParcelizer.write(createdAt, out, flags)
            DateTimeParcelizer.write(updatedAt, out, flags)
            writeInt(if (isDistributed) 1 else 0)
            writeInt(if (isRead) 1 else 0)
            writeInt(channelId)
            // A present userId is written as a 1 marker followed by the value; a missing one as a single 0.
            userId?.apply {
                writeInt(1)
            }
            writeInt(userId ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageChat> {
        /**
         * The non-null assertions on the strings and timestamps throw if the parcel holds null at
         * those places. userId reads the marker first, and only a nonzero marker causes a second
         * read. So a userId of 0 is written as 1 then 0 and comes back as 0, not null.
         */
        override fun createFromParcel(parcel: Parcel): MessageChat = parcel.run {
            MessageChat(
                id = readInt(),
                message = readString()!!,
                type = readString()!!,
                frontId= readString()!!,
                createdAt = DateTimeParcelizer.read(this)!!,
                updatedAt = DateTimeParcelizer.read(this)!!,
                isDistributed = (readInt() != 0),
                isRead = (readInt() != 0),
                channelId = readInt(),
                userId = if (readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int): Array<MessageChat?> = Array(size) { null }
    }
}
