/*
 * Turns a currency code into wording that carries its symbol: the code is resolved to a currency,
 * its symbol is looked up, and a missing symbol becomes an empty string.
 */
package com.braredor.feature.payment.subscription.post.page.plan.page.payment

import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider
import com.braredor.util.getCurrencyByCode
import com.braredor.util.getCurrencySymbol

class PaymentFactoryImpl : WordingProvider() {
    override fun loadWording(currency: String): Wording {
        val symbol = getCurrencySymbol(
            getCurrencyByCode(currency)
        ) ?: ""
        return Wording(
            symbol
        )
    }
}
