/*
 * Maps the latest form data, paired with the modify flag from the inherited combineModifyConfirm,
 * into the card input UI model through the injected mapper. startWallet is always false.
 */
package com.braredor.feature.payment.common.creditcard.combiner

import app.payment.creditcard.CombinerInput
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard3.CreditCardInputUI as CreditCardType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CreditCardCombinerImpl(
    private val currentFactory: CreditCardInputMapper,
) : CreditCardCombiner {

    fun combine(input: CombinerInput): Flow<CreditCardType> {
        // combine waits for both flows to emit once. The flag emits false first, so output begins
        // as soon as stateProxy emits. stateProxy is collected twice here, once directly and once
        // inside combineModifyConfirm.
        val buttonSend =
            combine(
                input.stateProxy,
                combineModifyConfirm(input.stateProxy, input.modifyConfirm),
            ) { formData, buttonUI ->
                currentFactory
                    .mapFromInput(
                        formData = formData,
                        buttonUI = buttonUI,
                        startWallet = false
                    )
            }.distinctUntilChanged()

        return buttonSend
    }
}
