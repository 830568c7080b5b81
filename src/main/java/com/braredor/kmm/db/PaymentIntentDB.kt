package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

public data class PaymentIntentDB(
    public val id: Int,
    public val clientSecret: String?,
    public val lastPaymentErrorCode: String?,
    public val status: String?,
    public val payoutEtaAt: LocalDateTime?,
    public val updatedAt: LocalDateTime?,
    public val amount: Int?,
    public val fees: Int?,
    public val reduction: Int?,
    public val sybebexId: Int?,
    public val creditCardId: Int?,
    public val discountId: String?,
    public val subscriptionId: Int?,
) {
    /**
     * LocalDateTime columns are stored as String and Int columns as Long through these adapters.
     * discountId is a String with no adapter, unlike the other _id columns.
     */
    public class PaymentIntentDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val payoutEtaAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val updatedAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        public val amountAdapter: ColumnAdapter<Int, Long>,
        public val feesAdapter: ColumnAdapter<Int, Long>,
        public val reductionAdapter: ColumnAdapter<Int, Long>,
        public val sybebexIdAdapter: ColumnAdapter<Int, Long>,
        public val creditCardIdAdapter: ColumnAdapter<Int, Long>,
        public val subscriptionIdAdapter: ColumnAdapter<Int, Long>,
    )
}
