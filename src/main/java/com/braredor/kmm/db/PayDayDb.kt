package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import date.Birthday

public data class PayDayDb(
    public val id: Int,
    public val startTime: Birthday?,
    public val endTime: Birthday?,
    public val localStartTime: Birthday?,
    public val localEndTime: Birthday?,
    public val price: Int?,
    public val localNumber: Int?,
    public val sybebexId: Int?,
    public val isActive: Boolean?,
) {
    /**
     * Each adapter maps a Kotlin value to its Long column storage, and the property names follow
     * the snake_case column names; is_active has no adapter.
     */
    public class PayDayAdapters(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val start_timeAdapter: ColumnAdapter<Birthday, Long>,
        public val end_timeAdapter: ColumnAdapter<Birthday, Long>,
        public val local_start_timeAdapter: ColumnAdapter<Birthday, Long>,
        public val local_end_timeAdapter: ColumnAdapter<Birthday, Long>,
        public val priceAdapter: ColumnAdapter<Int, Long>,
        public val local_numberAdapter: ColumnAdapter<Int, Long>,
        public val sybebex_idAdapter: ColumnAdapter<Int, Long>,
    )

    /**
     * Prints the snake_case column names and a DB suffix rather than the property names.
     */
    override fun toString(): String =
        "PayDayDB(id=$id, start_time=$startTime, end_time=$endTime, local_start_time=$localStartTime" +
            ", local_end_time=$localEndTime, price=$price, local_number=$localNumber, sybebex_id=$sybebexId" +
            ", is_active=$isActive)"
}
