/*
 * Turns the update result into a DataResource. It uses params.creditCardId as parameter and
 * carries the front expand and the full update params as request.
 */
package com.braredor.kmm.repository.creditcard.put

import app.expand.CreditCardExpand
import app.fetch.DataResource
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapper.ResultBuilder
import time.ClockProvider as TimeProvider

class PutCreditCardResultMapper(
    private val params: CardConfig.CardUpdateParams,
    private val timeout: Long = TimeProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    override suspend fun buildResult(
        result: Resulter.ResulterResult,
    ): DataResource {
        // The timestamp is read once, at construction. A mapper reused for several results
        // therefore stamps them all with the same epoch-millis time.
        return DataResource(
            status = result.status,
            data = result.data as CreditCard?,
            error = result.error,
            expand = params.expand.front as CreditCardExpand,
            parameter = params.creditCardId,
            timestamp = timeout,
            request = params,
        )
    }
}
