package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import datetime.Birthday

data class KycDB(
    val id: Int,
    val address: String?,
    val first_name: String?,
    val last_name: String?,
    val status: String?,
    val errors: String?,
    val birthday: Birthday?,
    val is_kyc_started: Boolean?,
    val user_id: Int?,
) {
    /**
     * id and user_id are stored as Long and birthday as String. The String columns need no
     * adapter.
     */
    class KycDBAdapters(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<Birthday, String>,
        val user_idAdapter: ColumnAdapter<Int, Long>
    )
}
