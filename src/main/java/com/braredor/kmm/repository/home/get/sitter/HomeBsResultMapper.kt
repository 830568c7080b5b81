/*
 * Wraps a resulter result into a DataResource, attaching the front expansion, the user id, the
 * last id as page id, the start time and the request.
 */
package com.braredor.kmm.repository.home.get.sitter

import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.SybebexExpand
import app.fetch.DataResource
import mapper.ResultBuilder
import app.model.InfoList

/**
 * Resulter to build an ordinary resource DataResource object from ResulterResult and used parameters.
 */
class HomeBsResultMapper(
    private val params: HomeRepositoryConfig.GetHomeBSBookedParams,
    private val startTime: Long
) : ResultBuilder {

    /**
     * The data cast throws if the result holds anything other than an InfoList or null, and the
     * timestamp is the startTime given at construction.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as InfoList?,
            error = result.error,
            expand = params.expand.front as SybebexExpand,
            parameter = params.userId,
            pageId = params.lastId,
            timestamp = startTime,
            request = params
        )
    }
}
