package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class KycDB(
    val id: Int,
    val address: String?,
    val firstName: String?,
    val lastName: String?,
    val status: String?,
    val errors: String?,
    val birthday: LocalDateTime?,
    val isKycStarted: Boolean?,
    val userId: Int?,
) {
    /**
     * id and userId are stored as Long and birthday as String. The String columns need no
     * adapter.
     */
    class KycDBAdapters(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<LocalDateTime, Long>,
        val userIdAdapter: ColumnAdapter<Int, Long>
    )
}
