/*
 * Returns the given Unit when condition is true, otherwise null.
 */
package com.braredor.feature.payment.creditcard.generation

class AmountFilterLambda {
    suspend fun invokeWith(unit: Unit, condition: Boolean): Unit? {
        return if (condition) unit else null
    }
}
