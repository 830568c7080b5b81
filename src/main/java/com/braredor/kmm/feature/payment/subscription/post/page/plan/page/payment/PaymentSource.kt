/*
 * Turns a stream of currency codes into payment texts. A null is emitted first, each value is
 * worded by wordingProvider, and consecutive equal texts are dropped, on the dispatcher from
 * asDispatcher.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment

import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

interface PaymentSource {

    val wordingProvider: WordingProvider

    fun createOutput(input: PaymentInput): PaymentOutput {
        // The leading null yields the euro fallback text before any input arrives, and because
        // PaymentData is a data class, equal texts compare equal and are dropped.
        val texts = input.observePayment()
            .onStart { emit(null) }
            .map { wordingProvider.getWordingForCurrency(it) }
            .distinctUntilChanged()

        return object : PaymentOutput {

            private val paymentText: Flow<PaymentData> = texts.flowOn(asDispatcher(Dispatchers))

            override fun observePaymentText(): Flow<PaymentData> = paymentText
        }
    }

    fun interface PaymentInput {
        fun observePayment(): Flow<String?>
    }

    fun interface PaymentOutput {
        fun observePaymentText(): Flow<PaymentData>
    }

}
