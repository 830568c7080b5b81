/*
 * Turns the create result into a DataResource. Unlike the get mapper, it uses the card number from
 * the params as parameter. The timestamp is fixed when the mapper is constructed, not when
 * buildResult runs.
 */
package com.braredor.kmm.repository.creditcard.post

import app.expand.CreditCardExpand
import app.fetch.DataResource
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapper.ResultBuilder
import time.ClockProvider as TimeProvider

class PostCreditCardResultMapper(
    private val params: CardConfig.CardCreateParams,
    private val timeout: Long = TimeProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    override suspend fun buildResult(
        result: Resulter.ResulterResult,
    ): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as CreditCard?,
            error = result.error,
            expand = params.expand.front as CreditCardExpand,
            parameter = params.number,
            timestamp = timeout,
            request = params,
        )
    }
}
