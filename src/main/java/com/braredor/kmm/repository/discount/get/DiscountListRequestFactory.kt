/*
 * Wraps a resulter outcome for a discount list request in a DataResource, copying status, data and
 * error and attaching the front expansions, the userId and the full params.
 */
package com.braredor.kmm.repository.discount.get

import app.expand.DiscountExpand
import app.fetch.DataResource
import model.Discount
import app.model.InfoList
import result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class DiscountListRequestFactory(
    private val params: DiscountRepositoryConfig.GetParams,
    private val timeout: Long = ClockProvider.System.now().toEpochMillis()
) : ResultBuilder {
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeout,
            expand = params.expand.front,
            parameter = params.userId,
            request = params
        )
    }
}
