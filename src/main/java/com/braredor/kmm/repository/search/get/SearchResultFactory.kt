/*
 * Wraps a Resulter outcome in a DataResource that carries the request parameters and the request
 * id.
 */
package com.braredor.kmm.repository.search.get

import app.fetch.DataResource
import app.model.InfoList
import app.result.ResultBuilder
import com.braredor.kmm.data.config.SearchRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class SearchResultFactory(
    private val params: SearchRepositoryConfig.GetUserParams,
    private val requestId: Long,
) : ResultBuilder {

    /**
     * A null data value stays null, while a non-InfoList value throws. The timestamp field holds
     * requestId.
     */
    override suspend fun createResult(resulter: Resulter.ResulterResult): DataResource =
        DataResource(
            status = resulter.status,
            data = resulter.data as InfoList?,
            error = resulter.error,
            expand = params.expand.front,
            parameter = params.userId,
            timestamp = requestId,
            request = params,
        )
}
