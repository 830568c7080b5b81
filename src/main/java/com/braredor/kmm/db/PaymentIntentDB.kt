package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import time.Birthday

public data class PaymentIntentDB(
    public val id: Int,
    public val client_secret: String?,
    public val last_payment_error_code: String?,
    public val status: String?,
    public val payout_eta_at: Birthday?,
    public val updated_at: Birthday?,
    public val amount: Int?,
    public val fees: Int?,
    public val reduction: Int?,
    public val sybebex_id: Int?,
    public val credit_card_id: Int?,
    public val discount_id: String?,
    public val subscription_id: Int?,
) {
    /**
     * Birthday columns are stored as String and Int columns as Long through these adapters.
     * discount_id is a String with no adapter, unlike the other _id columns.
     */
    public class PaymentIntentDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val payout_eta_atAdapter: ColumnAdapter<Birthday, String>,
        public val updated_atAdapter: ColumnAdapter<Birthday, String>,
        public val amountAdapter: ColumnAdapter<Int, Long>,
        public val feesAdapter: ColumnAdapter<Int, Long>,
        public val reductionAdapter: ColumnAdapter<Int, Long>,
        public val sybebex_idAdapter: ColumnAdapter<Int, Long>,
        public val credit_card_idAdapter: ColumnAdapter<Int, Long>,
        public val subscription_idAdapter: ColumnAdapter<Int, Long>,
    )
}
