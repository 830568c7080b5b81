package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

public data class PayDayDb(
    public val id: Int,
    public val startTime: LocalDateTime?,
    public val endTime: LocalDateTime?,
    public val localStartTime: LocalDateTime?,
    public val localEndTime: LocalDateTime?,
    public val price: Int?,
    public val localNumber: Int?,
    public val sybebexId: Int?,
    public val isActive: Boolean?,
) {
    /**
     * Each adapter maps a Kotlin value to its Long column storage, and the property names follow
     * the snakeCase column names; isActive has no adapter.
     */
    public class PayDayAdapters(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val startTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val endTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val localStartTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val localEndTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val priceAdapter: ColumnAdapter<Int, Long>,
        public val localNumberAdapter: ColumnAdapter<Int, Long>,
        public val sybebexIdAdapter: ColumnAdapter<Int, Long>,
    )

    /**
     * Prints the snakeCase column names and a DB suffix rather than the property names.
     */
    override fun toString(): String =
        "PayDayDB(id=$id, startTime=$startTime, endTime=$endTime, localStartTime=$localStartTime" +
            ", localEndTime=$localEndTime, price=$price, localNumber=$localNumber, sybebexId=$sybebexId" +
            ", isActive=$isActive)"
}
