package com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment

/**
 * Only Wording.text reaches PaymentData, so subclasses decide the whole message.
 */
abstract class WordingProvider {

    data class Wording(val text: String)

    abstract fun loadWording(currency: String): Wording

    // Falls back to euros when no currency is given
    fun getWordingForCurrency(currency: String?): PaymentData {
        return PaymentData(loadWording(currency ?: "EUR").text)
    }

}
