/*
 * Converts MessagePending to and from its row, copying id, message, createdAt, channelId and
 * userId. createdAt passes through unchanged, so both sides must use the same type.
 */
package app.dbmap

import app.model.MessagePending
import app.database.TimestampAdapter
import com.braredor.kmm.db.MessagePendingDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultMessagePendingAdapter() = messagePendingDBAdapter()

fun MessagePendingDB.toModel() = MessagePending(
    id = id,
    message = message,
    createdAt = createdAt,
    channelId = channelId,
    userId = userId,
)

fun MessagePending.toEntity() = MessagePendingDB(
    id = id,
    message = message,
    createdAt = createdAt,
    channelId = channelId,
    userId = userId,
)
