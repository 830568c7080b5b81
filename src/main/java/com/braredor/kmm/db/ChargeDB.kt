/*
 * Models one charge row read through SQLDelight. Every column except id is nullable, and the
 * nested holder bundles ColumnAdapter instances that map Int and LocalDateTime fields to Long
 * database values. The holder only stores adapters its caller supplies; no conversion logic lives
 * here.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

/**
 * As a data class, equality and copy cover all thirteen properties, and isByCash has no matching
 * adapter in the holder.
 */
data class ChargeDB(
    val id: Int,
    val currency: String?,
    val status: String?,
    val createdAt: LocalDateTime?,
    val payoutEtaAt: LocalDateTime?,
    val amount: Int?,
    val discountAmount: Int?,
    val fee: Int?,
    val payerId: Int?,
    val isByCash: Boolean?,
    val sybebexId: Int?,
    val creditCardId: Int?,
    val payDaysId: String?,
) {
    /**
     * Int columns are stored as Long and LocalDateTime columns as String. The String columns currency,
     * status and payDaysId need no adapter.
     */
    class ChargeDBAdapters(
        val idAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        val payoutEtaAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        val amountAdapter: ColumnAdapter<Int, Long>,
        val discountAmountAdapter: ColumnAdapter<Int, Long>,
        val feeAdapter: ColumnAdapter<Int, Long>,
        val payerIdAdapter: ColumnAdapter<Int, Long>,
        val sybebexIdAdapter: ColumnAdapter<Int, Long>,
        val creditCardIdAdapter: ColumnAdapter<Int, Long>
    )
}
