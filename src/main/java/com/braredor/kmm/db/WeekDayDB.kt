package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class WeekDayDB(
    val id: Int,
    val local_start_time: String?,
    val local_end_time: String?,
    val local_number: Int?,
    val is_active: Boolean?,
) {

    /**
     * local_numberAdapter targets Long?, so that column alone may hold null.
     */
    class WeekDayDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val local_numberAdapter: ColumnAdapter<Int, Long?>,
    )
}
