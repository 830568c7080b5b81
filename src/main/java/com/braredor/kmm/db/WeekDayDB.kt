package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class WeekDayDB(
    val id: Int,
    val localStartTime: String?,
    val localEndTime: String?,
    val localNumber: Int?,
    val isActive: Boolean?,
) {

    /**
     * localNumberAdapter targets Long?, so that column alone may hold null.
     */
    class WeekDayDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val localNumberAdapter: ColumnAdapter<Int, Long?>,
    )
}
