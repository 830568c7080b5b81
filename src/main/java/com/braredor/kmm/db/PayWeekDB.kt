package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter as b_2

data class PayWeekDB(
    val id : Long,
    val weekNumber : Int?,
    val year : Int?,
    val chargesId : String?,
    val unpaidDaysId : String?
) {
    /**
     * id is already a Long, so only the two Int fields need adapters.
     */
    class PayWeekDBAdapter(
        val weekNumberAdapter: b_2<Int, Long>,
        val yearAdapter: b_2<Int, Long>
    )
}
