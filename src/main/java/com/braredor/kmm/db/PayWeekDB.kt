/*
 * Holds one PayWeekDB row; its Long id is stored as is, while weekNumber and year need Int-to-Long
 * adapters.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class PayWeekDB(
    val id : Long,
    val weekNumber : Int?,
    val year : Int?,
    val chargesId : String?,
    val unpaidDaysId : String?
) {
    class PayWeekDBAdapter(
        val weekNumberAdapter: ColumnAdapter<Int, Long>,
        val yearAdapter: ColumnAdapter<Int, Long>
    )
}
