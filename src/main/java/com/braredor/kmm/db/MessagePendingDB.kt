/*
 * Holds one pending message row with every field non-null; adapters map createdAt, channelId and
 * userId to Long columns, while id and message stay plain strings.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class MessagePendingDB(
    val id: String,
    val message: String,
    val createdAt: LocalDateTime,
    val channelId: Int,
    val userId: Int,
) {

    class MessagePendingDBAdapter(
        val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        val channelIdAdapter: ColumnAdapter<Int, Long>,
        val userIdAdapter: ColumnAdapter<Int, Long>,
    )
}
