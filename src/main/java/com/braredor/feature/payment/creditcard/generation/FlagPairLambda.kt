/*
 * Pairs the flag with the input's name field and ignores the other card fields.
 */
package com.braredor.feature.payment.creditcard.generation

import creditcard.repository.CreditCardMapper

class FlagPairLambda {
    fun startWithFlag(flag: Boolean, input: CreditCardMapper.InputUI) = flag to input.name
}
