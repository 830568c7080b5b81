/*
 * Models a received frame whose content is a chat message, read and written through
 * kotlinx.serialization.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class FrameReceivedMessageSerial(
    override val type: String,
    val content: MessageChatSerial
) : FrameReceivedSerial()
