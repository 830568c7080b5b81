/*
 * Turns a proxy state and the form input into save parameters, building a new CreditCardMapper on
 * every call.
 */
package com.braredor.feature.payment.creditcard.generation

import creditcard.repository.CreditCardMapper
import payment.creditcard.state.CreditCardGenerationProxyState

class ComposeCardLambda {
    operator fun invoke(proxy: CreditCardGenerationProxyState, input: CreditCardMapper.InputUI) =
        CreditCardMapper().buildSaveParamsFromProxy(proxy, input)
}
