/*
 * Holds one application-intent row with nullable columns, plus Int-to-Long column adapters for its
 * integer fields.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationIntentDB(
    val id: Int,
    val categoryId: Int?,
    val hasDeclined: Boolean?,
    val hasViewed: Boolean?,
    val applicationId: Int?,
    val babysitterId: Int?,
) {
    /**
     * The booleans have no adapter here, and each Int column is stored as Long through its own
     * adapter.
     */
    class ApplicationIntentDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val categoryIdAdapter: ColumnAdapter<Int, Long>,
        val applicationIdAdapter: ColumnAdapter<Int, Long>,
        val babysitterIdAdapter: ColumnAdapter<Int, Long>,
    )
}
