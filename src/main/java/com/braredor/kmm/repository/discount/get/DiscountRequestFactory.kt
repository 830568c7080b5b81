/*
 * Packs a resulter outcome for a single-discount request into a DataResource, keeping its status,
 * data and error and adding the front expansions, the discountId as parameter and the full params
 * as request.
 */
package com.braredor.kmm.repository.discount.get

import app.expand.DiscountExpand
import app.fetch.DataResource
import model.Discount
import result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class DiscountRequestFactory(
    private val params: DiscountRepositoryConfig.GetParam,
    private val timeout: Long = ClockProvider.System.now().toEpochMillis()
) : ResultBuilder {
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeout,
            expand = params.expand.front,
            parameter = params.discountId,
            request = params
        )
    }
}
