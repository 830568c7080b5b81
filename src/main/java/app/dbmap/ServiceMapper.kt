/*
 * Converts chat messages between MessageChat and MessageChatDB in both directions, with the
 * adapter factory typed explicitly. frontId, both timestamps and the isDistributed and isRead
 * flags are stored exactly as given.
 */
package app.dbmap

import app.model.MessageChat
import app.database.TimestampAdapter
import com.braredor.kmm.db.MessageChatDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultMessageChatAdapter(): MessageChatDB.MessageChatDBAdapter = messageChatAdapter()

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

/**
 * Mirrors toModel field for field, so toEntity(toModel(row)) reproduces the row; a field added to
 * one side must be added to both.
 */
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
