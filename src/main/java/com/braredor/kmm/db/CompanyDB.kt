package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter as b_2

data class CompanyDB(
    val id: Int,
    val name: String?,
    val logoUrl: String?,
    val pictureId: Int?
) {
    /**
     * The two Int fields map to Long; String fields need no adapter.
     */
    class CompanyDBAdapter(
        val idAdapter: b_2<Int, Long>,
        val pictureIdAdapter: b_2<Int, Long>
    )
}
