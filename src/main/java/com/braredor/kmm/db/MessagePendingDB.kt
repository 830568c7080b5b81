package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import t90.n_2

/**
 * Unlike the other tables, every column is non-null and id is a String.
 */
data class MessagePendingDB(
    val id: String,
    val message: String,
    val created_at: n_2,
    val channel_id: Int,
    val user_id: Int,
) {

    /**
     * There is no id adapter because the String id is stored unchanged.
     */
    class MessagePendingDBAdapter(
        val created_atAdapter: ColumnAdapter<n_2, Long>,
        val channel_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
    )
}
