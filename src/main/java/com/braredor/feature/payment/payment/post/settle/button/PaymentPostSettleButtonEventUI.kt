/*
 * Bundles four Unit flows, each signalling one kind of post-settle button event, into one value.
 */
package com.braredor.feature.payment.payment.post.settle.button

import kotlinx.coroutines.flow.Flow

internal data class PaymentPostSettleButtonEventUI(
    val creditCardButtonEventUI: Flow<Unit>,
    val cardPaymentButtonEventUI: Flow<Unit>,
    val cydaTiaEventUI: Flow<Unit>,
    val invalidPaymentButtonEventUI: Flow<Unit>,
)
