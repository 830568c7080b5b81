/*
 * Pairs the incoming Boolean, passed through unchanged, with the iban read from the InputUI.
 */
package com.braredor.feature.payment.bankaccount.generation

import bankaccount.mapping.BankAccountMapper.InputUI

class BooleanAccountMapper :
    suspend (Boolean, InputUI) -> Pair<Boolean, String> {

    override suspend fun invoke(p1: Boolean, p2: InputUI): Pair<Boolean, String> = p1 to p2.iban
}
