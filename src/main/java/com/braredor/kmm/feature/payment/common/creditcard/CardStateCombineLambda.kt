/*
 * Picks the card state from the adding flag, the modifying flag and the stored card, checking them
 * in a fixed priority order where adding always wins.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import app.model.CreditCard

internal object CardStateCombineLambda {
    suspend operator fun invoke(
        isAdding: Boolean,
        isModifying: Boolean,
        creditCard: CreditCard?,
    ): CreditCardContract.CardState {
        return when {
            isAdding -> CreditCardContract.CardState.AddCard
            // A null card or a card with a null id falls through to ModifyCard.
            creditCard?.id != null && !isModifying -> CreditCardContract.CardState.CurrentCard(creditCard)
            else -> CreditCardContract.CardState.ModifyCard
        }
    }
}
