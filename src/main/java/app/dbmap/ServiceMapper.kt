package app.dbmap

import app.model.MessageChat
import app.database.TimestampAdapter
import com.braredor.kmm.db.MessageChatDB
import g4.a_2

/**
 * createdAt and updatedAt go through TimestampAdapter. id, channelId and userId go through a_2.
 */
fun defaultMessageChatAdapter(): MessageChatDB.MessageChatDBAdapter = MessageChatDB.MessageChatDBAdapter(
    id = a_2,
    createdAt = TimestampAdapter,
    updatedAt = TimestampAdapter,
    channelId = a_2,
    userId = a_2,
)

/**
 * All ten fields are copied. The row's id becomes identifier in the model.
 */
fun MessageChatDB.toModel(): MessageChat = MessageChat(
    identifier = id,
    message = message,
    type = type,
    frontId = frontId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    isDistributed = isDistributed,
    isRead = isRead,
    channelId = channelId,
    userId = userId,
)

fun MessageChat.toEntity(): MessageChatDB = MessageChatDB(
    id = identifier,
    message = message,
    type = type,
    frontId = frontId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    isDistributed = isDistributed,
    isRead = isRead,
    channelId = channelId,
    userId = userId,
)
