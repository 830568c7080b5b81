package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import datetime.Birthday

/**
 * Every field except id is nullable.
 */
data class ChargeDB(
    val id: Int,
    val currency: String?,
    val status: String?,
    val created_at: Birthday?,
    val payout_eta_at: Birthday?,
    val amount: Int?,
    val discount_amount: Int?,
    val fee: Int?,
    val payer_id: Int?,
    val is_by_cash: Boolean?,
    val sybebex_id: Int?,
    val credit_card_id: Int?,
    val pay_days_id: String?,
) {
    /**
     * Int columns are stored as Long and Birthday columns as String. The String columns currency,
     * status and pay_days_id need no adapter.
     */
    class ChargeDBAdapters(
        val idAdapter: ColumnAdapter<Int, Long>,
        val created_atAdapter: ColumnAdapter<Birthday, String>,
        val payout_eta_atAdapter: ColumnAdapter<Birthday, String>,
        val amountAdapter: ColumnAdapter<Int, Long>,
        val discount_amountAdapter: ColumnAdapter<Int, Long>,
        val feeAdapter: ColumnAdapter<Int, Long>,
        val payer_idAdapter: ColumnAdapter<Int, Long>,
        val sybebex_idAdapter: ColumnAdapter<Int, Long>,
        val credit_card_idAdapter: ColumnAdapter<Int, Long>
    )
}
