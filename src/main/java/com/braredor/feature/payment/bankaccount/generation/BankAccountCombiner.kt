/*
 * Builds an InputUI from five strings, passing them positionally in the order received, with no
 * checks or trimming.
 */
package com.braredor.feature.payment.bankaccount.generation

import bankaccount.mapping.BankAccountMapper.InputUI

class BankAccountCombiner : suspend (String, String, String, String, String) -> InputUI {

    /**
     * Argument order matters: swapping two inputs silently swaps the matching InputUI fields.
     */
    override suspend fun invoke(
        p1: String,
        p2: String,
        p3: String,
        p4: String,
        p5: String,
    ): InputUI = InputUI(
        p1,
        p2,
        p3,
        p4,
        p5,
    )
}
