/*
 * Holds the amount field's text, its symbol and which side the symbol sits on, the clickable
 * flags, and the locale and currency used. Both aliases name this same type.
 */
package payment.amount

import app.locale.Locale2

data class PaymentPostSettleAmountDataUI(
    val inputText: String,
    val symbolText: String,
    val isClickable: Boolean,
    val isSymbolRight: Boolean,
    val isEnabled: Boolean,
    val isLessClickable: Boolean,
    val isAddClickable: Boolean,
    val locale: Locale2,
    val currency: String,
)

typealias PaymentAmountData = PaymentPostSettleAmountDataUI
typealias PaymentPostSettleAmountData = PaymentPostSettleAmountDataUI
