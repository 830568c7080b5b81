package app.dbmap

import app.model.MessageChat
import app.database.TimestampAdapter
import com.braredor.kmm.db.MessageChatDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * createdAt and updatedAt go through TimestampAdapter. id, channelId and userId go through IntColumnAdapter.
 */
fun defaultMessageChatAdapter(): MessageChatDB.MessageChatDBAdapter = MessageChatDB.MessageChatDBAdapter(
    id = IntColumnAdapter,
    createdAt = TimestampAdapter,
    updatedAt = TimestampAdapter,
    channelId = IntColumnAdapter,
    userId = IntColumnAdapter,
)

/**
 * All ten fields are copied. The row's id is the model's id.
 */
fun MessageChatDB.toModel(): MessageChat = MessageChat(
        id = id,
        message = message,
        type = type,
        frontId = frontId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isDistributed = isDistributed,
        isRead = isRead,
        channelId = channelId,
        userId = userId)

fun MessageChat.toEntity(): MessageChatDB = MessageChatDB(
        id = id,
        message = message,
        type = type,
        frontId = frontId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isDistributed = isDistributed,
        isRead = isRead,
        channelId = channelId,
        userId = userId)
