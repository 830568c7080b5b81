/*
 * Represents a message not yet confirmed, keyed by a string id that also serves as its frontId and
 * idString. It is parcelled in a fixed field order that createFromParcel mirrors. The companion
 * also builds empty placeholder messages, per-channel storage keys and a test that orders messages
 * by creation time.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.util.ComparableUtils
import kotlinx.datetime.LocalDateTime
import entity.Identifiable
import parcel.DateTimeParcelizer

data class MessagePending(
    val id: String,
    override val message: String,
    override val createdAt: LocalDateTime,
    override val channelId: Int,
    override val userId: Int,
) : Message(), Identifiable {
    override val frontId: String
        get() = id
    override val idString: String
        get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(message)
            DateTimeParcelizer.write(createdAt, out, flags)
            writeInt(channelId)
            writeInt(userId)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessagePending> {
        /**
         * Builds a message with empty text, a timestamp of midnight on January 1 of year 0, and -1
         * for both channel and user, keeping only the given id.
         */
        fun createEmpty(id: String) = MessagePending(
            id = id,
            message = "",
            createdAt = LocalDateTime(0, 1, 1, 0, 0, 0),
            channelId = -1,
            userId = -1,
        )

        /**
         * For channelId 5 and userId 7 this yields channel_messages_pending_channel_5-7.
         */
        fun pendingChannelKey(channelId: Int, userId: Int) =
            "channel_messages_pending_channel_$channelId-$userId"

        // True when the first message was created after the second; a missing message counts as time 0.
        val CreatedAtComparator: (MessagePending?, MessagePending?) -> Boolean
            get() = { a, b ->
                val timeA = a?.createdAt?.let { ComparableUtils.timestamp(it) } ?: 0L
                val timeB = b?.createdAt?.let { ComparableUtils.timestamp(it) } ?: 0L
                timeA > timeB
            }

        /**
         * Unlike in MessageChat, userId is written and read as a plain int with no null marker,
         * since the field is non-nullable here.
         */
        override fun createFromParcel(parcel: Parcel): MessagePending = parcel.run {
            MessagePending(
                id = readString()!!,
                message = readString()!!,
                createdAt = DateTimeParcelizer.read(this)!!,
                channelId = readInt(),
                userId = readInt(),
            )
        }

        override fun newArray(size: Int): Array<MessagePending?> = Array(size) { null }
    }

}
