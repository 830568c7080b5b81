package com.braredor.feature.payment.payment.post.settle.button

import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import kotlinx.coroutines.flow.Flow
import payment.PaymentClient

/**
 * The click streams SettleButtonView.createStateFlow builds: each carries the event parameters of
 * the button state that was visible when it was pressed.
 */
internal data class PostSettleButtonEventUI(
    val primaryCardButtonFlow: Flow<CardConfig.ConfigValue>,
    val otherCardButtonFlow: Flow<PaymentClient.PayData>,
    val tertiaryCardButtonFlow: Flow<RepositoryConfigDefaults.PostPaymentIntentFreeParams>,
    val invalidFlow: Flow<Unit>,
)
