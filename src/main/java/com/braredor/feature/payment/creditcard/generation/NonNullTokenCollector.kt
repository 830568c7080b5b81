/*
 * Maps each proxy state to its lastRepositoryError and passes that error on, skipping states where
 * it is null, so downstream never receives null.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector
import app.errors.ErrorType as RepositoryError
import payment.creditcard.state.CreditCardGenerationProxyState

class NonNullTokenCollector(private val downstream: FlowCollector<RepositoryError>) :
    FlowCollector<CreditCardGenerationProxyState> {
    override suspend fun emit(value: CreditCardGenerationProxyState) {
        val token = value.lastRepositoryError
        if (token != null) downstream.emit(token)
    }
}
