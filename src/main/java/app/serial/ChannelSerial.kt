/*
 * Describes a chat channel record decoded from snake_case JSON with kotlinx.serialization. Both
 * timestamps go through TimestampSerializer, and the nested application, users, sybebex and
 * messages objects are optional embeds kept beside their plain ids. The id doubles as the
 * Identifiable key.
 */
package app.serial

import common.Identifiable
import app.core.TimestampSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * The class-level SerialName replaces the Kotlin class name in the serial descriptor, so it must
 * stay stable wherever a polymorphic payload names it. Fields with defaults may be absent.
 * babysitterId and parentId have no default, so with default Json settings they must appear in the
 * input, even as null.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.ChannelSerial")
data class ChannelSerial(
    val id: Int,
    @SerialName("created_at") @Serializable(with = TimestampSerializer::class) val createdAt: LocalDateTime,
    @SerialName("updated_at") @Serializable(with = TimestampSerializer::class) val updatedAt: LocalDateTime,
    @SerialName("nb_unread_messages") val nbUnreadMessages: Int? = null,
    @SerialName("is_visible_by_babysitter") val isVisibleByBabysitter: Boolean,
    @SerialName("is_visible_by_parent") val isVisibleByParent: Boolean,
    val application: ApplicationSerial? = null,
    @SerialName("application_id") val applicationId: Int,
    @SerialName("application_intent") val applicationIntent: ApplicationIntentSerial? = null,
    val babysitter: UserSerial? = null,
    @SerialName("babysitter_id") val babysitterId: Int?,
    val sybebex: SybebexSerial? = null,
    @SerialName("sybebex_id") val sybebexId: Int,
    val parent: UserSerial? = null,
    @SerialName("parent_id") val parentId: Int?,
    val messages: InfoListSerial<MessageChatSerial>? = null,
) : Identifiable {
    // Serialized as an optional field; left out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
