package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class MessageChatDB(
public val id: Int,
public val message: kotlin.String,
public val type: kotlin.String,
public val frontId: kotlin.String,
public val createdAt: LocalDateTime,
public val updatedAt: LocalDateTime,
public val isDistributed: Boolean,
public val isRead: Boolean,
public val channelId: Int,
public val userId: Int?,
) {
    /**
     * createdAt and updatedAt each have their own adapter to the stored Long, so they can encode
     * differently.
     */
    public class MessageChatDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val updatedAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val channelIdAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
    )
}
