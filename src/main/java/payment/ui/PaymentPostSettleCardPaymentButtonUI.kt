/*
 * Pairs the button display data with optional payment event parameters.
 */
package payment.ui

import payment.PaymentClient

data class PaymentPostSettleCardPaymentButtonUI(
    val dataUI: PaymentPostSettleCardPaymentButtonDataUI,
    val paymentEventParamsUI: PaymentClient.PayData?
)
