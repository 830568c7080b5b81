/*
 * Packs the five card form fields, in name, number, month, year and cvc order, into one
 * CreditCardMapper.InputUI value.
 */
package com.braredor.feature.payment.creditcard.generation

import creditcard.repository.CreditCardMapper

class CardDetailsBuilder {
    operator fun invoke(
        name: String,
        number: String,
        month: String,
        year: String,
        cvc: String
    ) = CreditCardMapper.InputUI(name, number, month, year, cvc)
}
