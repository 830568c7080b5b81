/*
 * Pairs add-card button data with the credit card event parameters.
 */
package app.payment.ui

import com.braredor.kmm.data.config.CardConfig

data class PaymentPostSettleCardAddButtonUI(
    val dataUI: PaymentPostSettleCardAddButtonDataUI,
    val creditCardEventParamsUI: CardConfig.ConfigValue,
)
