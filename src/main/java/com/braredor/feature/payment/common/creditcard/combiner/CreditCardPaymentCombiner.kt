/*
 * Builds the full credit card input data from one CombinerInput. It runs a name combiner (which
 * also gets the payment manager), a number combiner and CreditCardCombinerImpl. Their latest
 * values are merged through createInputDataWithDefaultAdd.
 */
package com.braredor.feature.payment.common.creditcard.combiner

import app.payment.creditcard.CombinerInput
import creditcard.CreditCardUiFactory
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard4.CreditCardInputDataFactory
import app.payment.creditcard5.CreditCardNameInputFactory
import com.braredor.manager.StripePaymentManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CreditCardPaymentCombiner(
    private val numberFactory: CreditCardUiFactory,
    private val nameFactory: CreditCardNameInputFactory,
    private val currentFactory: CreditCardInputMapper,
    private val inputFactory: CreditCardInputDataFactory,
    private val paymentClient: StripePaymentManager,
) {

    /**
     * The number flow is built first and becomes combine's second argument. Output starts only
     * after all three flows have emitted, then follows each change, minus equal repeats. Each call
     * creates new combiner instances.
     */
    fun combine(input: CombinerInput) =
        CreditCardNumberCombiner(numberFactory).combine(input).let { number ->
            combine(
                CreditCardNameCombiner(
                    mapper = nameFactory,
                    paymentClient = paymentClient
                ).combine(input),
                number,
                CreditCardCombinerImpl(currentFactory).combine(input),
            ) { name, number, current ->
                inputFactory.createInputDataWithDefaultAdd(
                    nameIn = name,
                    number = number,
                    current = current
                )
            }.distinctUntilChanged()
        }
}
