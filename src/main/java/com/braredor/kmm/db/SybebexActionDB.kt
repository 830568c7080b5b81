/*
 * Holds one action row whose flags may be null; only id has an adapter, which maps Int to a Long
 * column.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class SybebexActionDB(
    val id: Int,
    val hasDelete: Boolean?,
    val hasEdit: Boolean?,
    val hasEnd: Boolean?,
    val hasUnbook: Boolean?,
    val hasDuplicate: Boolean?,
) {

    class SybebexActionDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
    )
}
