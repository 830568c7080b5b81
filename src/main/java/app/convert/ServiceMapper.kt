/*
 * Copies a serialized chat message and replaces a null frontId with an empty string.
 */
package app.convert

import app.model.MessageChat
import app.serial.MessageChatSerial

fun MessageChatSerial.toDomain(): MessageChat = MessageChat(id, message, type, frontId.orEmpty(), createdAt, updatedAt, isDistributed,
    isRead, channelId, userId)
