/*
 * Wraps a get result in a DataResource. Status, data and error are copied from the Resulter
 * result, with the front expand, params.userId as parameter and the params as request. The
 * timestamp defaults to epoch millis read when the mapper is built, so every result mapped by one
 * instance carries that same time.
 */
package com.braredor.kmm.repository.creditcard.get

import app.expand.CreditCardExpand
import app.fetch.DataResource
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapper.ResultBuilder
import time.ClockProvider as TimeProvider

class GetCreditCardResultMapper(
    private val params: CardConfig.BillingEvent,
    private val timeout: Long = TimeProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    override suspend fun buildResult(
        result: Resulter.ResulterResult,
    ): DataResource {
        // Data that is neither null nor a CreditCard makes this cast throw.
        return DataResource(
            status = result.status,
            data = result.data as CreditCard?,
            error = result.error,
            expand = params.expand.front as CreditCardExpand,
            parameter = params.userId,
            timestamp = timeout,
            request = params,
        )
    }
}
