/*
 * Wraps a resulter outcome into a DataResource for a discount request. Status, data and error are
 * copied, then the front expand, user id and request params are added. The default timestamp is
 * taken once at construction, so all results from one instance share it.
 */
package com.braredor.kmm.repository.discount.post

import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult
import app.fetch.DataResource
import builder.ResultBuilder
import app.time.ClockProvider

/**
 * Result factory that assembles the final [DataResource] from the resulter outcome.
 */
class DiscountResultFactory(
    private val params: DiscountRepositoryConfig.PostParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: ResulterResult): DataResource {

        // The InfoList cast throws for non-null data of another type.
        return DataResource(
            status = result.status,
            data = result.data as InfoList?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.userId,
            timestamp = timestamp,
            request = params,
        )
    }
}
