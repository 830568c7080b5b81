/*
 * Operator-invokable wrapper that unpacks card details into number, expiry date, CVC and holder
 * name, then hands them, with the state, status and newAdd flag, to the contract's card submitter.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus

class CardStateLambda(
    private val contract: CreditCardContract
) {
    /**
     * Returns whatever submit returns, and the argument order must match submit's parameter list.
     */
    suspend operator fun invoke(
        cardDetails: CreditCardContract.CardDetails,
        cardState: CreditCardContract.CardState,
        status: UIStatus,
        newAdd: Boolean
    ) = contract.cardSubmitter.submit(
        cardDetails.cardNumber,
        cardDetails.expiryDate,
        cardDetails.cvc,
        cardDetails.holderName,
        cardState,
        status,
        newAdd
    )
}
