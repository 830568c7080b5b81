/*
 * Maps a chat message's snake_case wire keys to typed properties, decoding both timestamps through
 * TimestampSerializer, and exposes its integer id as the string key that Identifiable requires.
 */
package app.serial

import ja.Identifiable
import app.core.TimestampSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * Only frontId and userId accept null, and no constructor parameter has a default, so decoding
 * fails when any non-null key is missing.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.MessageChatSerial")
data class MessageChatSerial(
  @SerialName("id") val id: Int,
  @SerialName("message") val message: String,
  @SerialName("type") val type: String,
  @SerialName("front_id") val frontId: String?,
  @SerialName("created_at") @Serializable(TimestampSerializer::class) val createdAt: LocalDateTime,
  @SerialName("updated_at") @Serializable(TimestampSerializer::class) val updatedAt: LocalDateTime,
  @SerialName("is_distributed") val isDistributed: Boolean,
  @SerialName("is_read") val isRead: Boolean,
  @SerialName("channel_id") val channelId: Int,
  @SerialName("user_id") val userId: Int?,
) : Identifiable {
  // Declared in the body so it stays out of equals, hashCode and toString.
  @SerialName("uniqueId") override val uniqueId: String = id.toString()
}
