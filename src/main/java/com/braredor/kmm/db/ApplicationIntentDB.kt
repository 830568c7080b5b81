package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationIntentDB(
    val id: Int,
    val category_id: Int?,
    val has_declined: Boolean?,
    val has_viewed: Boolean?,
    val application_id: Int?,
    val babysitter_id: Int?,
) {
    /**
     * Only the integer columns, stored as Long, get adapters. The Boolean fields have none.
     */
    class ApplicationIntentDBAdapters(
        val idAdapter: ColumnAdapter<Int, Long>,
        val category_idAdapter: ColumnAdapter<Int, Long>,
        val application_idAdapter: ColumnAdapter<Int, Long>,
        val babysitter_idAdapter: ColumnAdapter<Int, Long>,
    )
}
