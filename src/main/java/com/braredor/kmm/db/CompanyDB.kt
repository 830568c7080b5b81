/*
 * Holds one CompanyDB row, with the adapters that store its Int id and pictureId as Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class CompanyDB(
    val id: Int,
    val name: String?,
    val logoUrl: String?,
    val pictureId: Int?
) {
    class CompanyDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val pictureIdAdapter: ColumnAdapter<Int, Long>
    )
}
