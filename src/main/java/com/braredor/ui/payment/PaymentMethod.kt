package com.braredor.ui.payment

/** How a settle page pays: nothing chosen yet, a new card typed in, or the saved source. */
enum class PaymentMethod {
    None, NewCard, Existing;

    /** The legacy payment page's names: no source needed (nothing to pay), the saved source. */
    companion object {
        val NoSource = None
        val SavedSource = Existing
    }
}

/** The legacy payment page's name of the choice. */
typealias PaymentMethodChoice = PaymentMethod

/** What the payment-source rows change on their page's view model. */
interface PaymentMethodSelector {
    fun selectPaymentMethod(method: PaymentMethod)
}
