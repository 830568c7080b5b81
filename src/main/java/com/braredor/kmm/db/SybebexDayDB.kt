package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class SybebexDayDB(
    val id: String,
    val day: LocalDateTime,
    val babysittingsId: String?
) {
    /**
     * Only day needs an adapter, converting LocalDateTime to and from Long.
     */
    class SybebexDayDBAdapter(
        val dayAdapter: ColumnAdapter<LocalDateTime, Long>
    )
}
