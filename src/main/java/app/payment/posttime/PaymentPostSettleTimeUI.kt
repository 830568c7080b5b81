/*
 * Pairs the time display data with optional event params for each row.
 */
package app.payment.posttime

data class PaymentPostSettleTimeUI(
    val dataUI: PaymentPostSettleTimeDataUI,
    val startTimeEventParamsUI: String?,
    val endTimeEventParamsUI: String?
)
