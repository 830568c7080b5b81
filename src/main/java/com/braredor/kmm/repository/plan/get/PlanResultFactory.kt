package com.braredor.kmm.repository.plan.get

import builder.ResultBuilder
import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource
import time.ClockProvider

/**
 * Builds the final [DataResource] for plans from the resulter's output, the default
 * expand, the timestamp and the request params.
 */
class PlanResultFactory(
    private val params: PlanRepositoryConfig.PlanGetParam,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {

    /**
     * timestamp defaults to the clock reading at construction, not at create, so every result from
     * one instance carries the same time.
     */
    override suspend fun create(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.value.front,
            timestamp = timestamp,
            request = params,
        )
}
