/*
 * Suspend function object that packs its Boolean and String arguments into a Pair, unchanged and
 * in order.
 */
package com.braredor.kmm.feature.payment.common.creditcard

class CardNumberPairLambda() : suspend (Boolean, String) -> Pair<Boolean, String> {
    override suspend fun invoke(p1: Boolean, p2: String): Pair<Boolean, String> {
        return Pair(p1, p2)
    }

}
