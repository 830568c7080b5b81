package com.braredor.kmm.db

import app.cash.sqldelight.b_2

data class CompanyDB(
    val id: Int,
    val name: String?,
    val logo_url: String?,
    val picture_id: Int?
) {
    /**
     * The two Int fields map to Long; String fields need no adapter.
     */
    class CompanyDBAdapter(
        val idAdapter: b_2<Int, Long>,
        val picture_idAdapter: b_2<Int, Long>
    )
}
