package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime as Birthday

data class SybebexDayDB(
    val id: String,
    val day: Birthday,
    val babysittingsId: String?
) {
    /**
     * Only day needs an adapter, converting Birthday to and from Long.
     */
    class SybebexDayDBAdapter(
        val dayAdapter: ColumnAdapter<Birthday, Long>
    )
}
