/*
 * Turns an upstream proxy-state flow into a flow of its non-null lastRepositoryError values, with
 * NonNullTokenCollector doing the extraction per collection.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.errors.ErrorType as RepositoryError
import payment.creditcard.state.CreditCardGenerationProxyState

class NonNullTokenFlow(private val upstream: Flow<CreditCardGenerationProxyState>) :
    Flow<RepositoryError> {
    override suspend fun collect(collector: FlowCollector<RepositoryError>) {
        upstream.collect(NonNullTokenCollector(collector))
    }
}
