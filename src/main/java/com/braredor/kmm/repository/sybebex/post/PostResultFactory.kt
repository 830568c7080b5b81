/*
 * Wraps a resulter outcome for a sybebex post into a DataResource with the front expands, the
 * request params and a timestamp fixed at construction.
 */
package com.braredor.kmm.repository.sybebex.post

import app.expand.SybebexExpand
import app.fetch.DataResource
import app.model.Sybebex
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class PostResultFactory(
    private val params: SybebexRepositoryConfig.PostParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult) =
        DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            section = params.startTime?.toString(),
            timestamp = timestamp,
            request = params
        )
}
