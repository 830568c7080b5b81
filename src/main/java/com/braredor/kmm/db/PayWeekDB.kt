package com.braredor.kmm.db

import app.cash.sqldelight.b_2

data class PayWeekDB(
    val id : Long,
    val week_number : Int?,
    val year : Int?,
    val charges_id : String?,
    val unpaid_days_id : String?
) {
    /**
     * id is already a Long, so only the two Int fields need adapters.
     */
    class PayWeekDBAdapter(
        val week_numberAdapter: b_2<Int, Long>,
        val yearAdapter: b_2<Int, Long>
    )
}
