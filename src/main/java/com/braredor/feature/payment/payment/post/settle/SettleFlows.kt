/*
 * Maps the settle output's flows onto PaymentSettleViewModel2.SettleFlows, typing each one as
 * Flow<Any>. Config values are split into card-create and card-update streams; the other flows
 * pass through unchanged.
 */
package com.braredor.feature.payment.payment.post.settle

import kotlinx.coroutines.flow.Flow

internal class SettleFlows(output: SettleViewModel.SettleOutput) : PaymentSettleViewModel2.SettleFlows {
    /**
     * Each getter runs once, at construction.
     */
    private val summary = output.summaryFlow()
    private val settlement = output.settlementFlow()
    private val banner = output.bannerFlow()

    private val errors = output.errorFlow()
    private val progress = output.progressFlow()

    /**
     * Each filter wraps its own configFlow() result and collects it independently.
     */
    private val discountEvents = DiscountFlow(output.configFlow())
    private val otherEvents = OtherEventFlow(output.configFlow())

    /**
     * The pairing comes from assignment, not from names: creditCardFlow carries card-create params
     * and paymentIntentFlow carries errors.
     */
    override val paymentCardFlow: Flow<Any> = summary
    override val creditCardFlow: Flow<Any> = discountEvents
    override val cardFormFlow: Flow<Any> = otherEvents

    override val paymentIntentFlow: Flow<Any> = errors
    override val transactionFlow: Flow<Any> = settlement
    override val sybebexFlow: Flow<Any> = progress

    override val feeFlow: Flow<Any> = banner
}
