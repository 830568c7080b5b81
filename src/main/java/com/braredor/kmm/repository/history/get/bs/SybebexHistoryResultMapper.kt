/*
 * Turns a resulter outcome into a DataResource. It keeps the outcome's status, data and error and
 * adds request metadata from params and the timestamp fixed at construction.
 */
package com.braredor.kmm.repository.history.get.bs

import app.expand.SybebexExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HistoryConfigs
import mapping.ResultBuilder
import com.braredor.kmm.repository.data.resulter.Resulter
import app.errors.RepositoryError

class SybebexHistoryResultMapper(
    private val params: HistoryConfigs.GetHistoryBSParams,
    private val timestamp: Long
) : ResultBuilder {
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource {
        // pageId is lastId, the cursor of the requested page. The front expand config is reported,
        // not the source one sent to the API.
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.userId,
            pageId = params.lastId,
            timestamp = timestamp,
            request = params
        )
    }
}
