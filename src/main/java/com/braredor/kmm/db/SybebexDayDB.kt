package com.braredor.kmm.db

import app.cash.sqldelight.b_2
import datetime.Birthday

data class SybebexDayDB(
    val id: String,
    val day: Birthday,
    val babysittings_id: String?
) {
    /**
     * Only day needs an adapter, converting Birthday to and from Long.
     */
    class SybebexDayDBAdapter(
        val dayAdapter: b_2<Birthday, Long>
    )
}
