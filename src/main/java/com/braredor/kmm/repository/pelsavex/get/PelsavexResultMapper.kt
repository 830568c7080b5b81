/*
 * Wraps a resulter outcome in a DataResource. It keeps the outcome's status, data and error and
 * adds request metadata from params and the fixed timestamp.
 */
package com.braredor.kmm.repository.pelsavex.get

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapping.ResultBuilder
import app.errors.RepositoryError

class PelsavexResultMapper(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val timestamp: Long
) : ResultBuilder {
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource {
        // parameter is the target user, and pageId is the startingAfter cursor, which is null for
        // the first page.
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.targetUserId,
            pageId = params.startingAfter,
            timestamp = timestamp,
            request = params
        )
    }
}
