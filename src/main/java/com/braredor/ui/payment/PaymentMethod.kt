package com.braredor.ui.payment

/** How a settle page pays: nothing chosen yet, a new card typed in, or the saved source. */
enum class PaymentMethod { None, NewCard, Existing }

/** What the payment-source rows change on their page's view model. */
interface PaymentMethodSelector {
    fun selectPaymentMethod(method: PaymentMethod)
}
