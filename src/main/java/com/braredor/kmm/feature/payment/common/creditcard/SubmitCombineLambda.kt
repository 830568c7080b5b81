/*
 * Passes combined form inputs to the submitter taken from the contract, reordering them to match
 * the parameter order of submit and returning whatever submit returns.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus

internal class SubmitCombineLambda(private val creditCardContract: CreditCardContract) {
    /**
     * The two pairs unpack differently: trioText passes first then second, while pair passes its
     * UIStatus before its string.
     */
    suspend operator fun invoke(
        trioText: Pair<String, Boolean>,
        cardState: CreditCardContract.CardState,
        creditCardExpiryDate: String,
        isBothDataValid: Boolean,
        pair: Pair<String, UIStatus>,
    ): Any? = creditCardContract.getSubmitter().submit(
        trioText.first,
        trioText.second,
        creditCardExpiryDate,
        pair.second,
        pair.first,
        cardState,
        isBothDataValid,
    )
}
