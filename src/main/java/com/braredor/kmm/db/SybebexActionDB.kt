package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id is adapted; the nullable Boolean flags have no adapter.
 */
data class SybebexActionDB(
    val id: Int,
    val has_delete: Boolean?,
    val has_edit: Boolean?,
    val has_end: Boolean?,
    val has_unbook: Boolean?,
    val has_duplicate: Boolean?,
) {

    class SybebexActionDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
    )
}
