package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import date.Birthday

data class MessageChatDB(
public val id: Int,
public val message: kotlin.String,
public val type: kotlin.String,
public val front_id: kotlin.String,
public val created_at: Birthday,
public val updated_at: Birthday,
public val is_distributed: Boolean,
public val is_read: Boolean,
public val channel_id: Int,
public val user_id: Int?,
) {
    /**
     * created_at and updated_at each have their own adapter to the stored Long, so they can encode
     * differently.
     */
    public class MessageChatDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val created_atAdapter: ColumnAdapter<Birthday, Long>,
    public val updated_atAdapter: ColumnAdapter<Birthday, Long>,
    public val channel_idAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
    )
}
