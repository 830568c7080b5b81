/*
 * Turns a Resulter result for GetElderelParams into a DataResource. Status and error pass straight
 * through. The resource also gets the front expand, the target user id, the starting cursor and
 * the request params.
 */
package com.braredor.kmm.repository.elderel.get

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class ElderelPagedResultCreator(
    private val params: GetElderelParams,
    private val userId: Long
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        // The userId given to the constructor is stored as the resource's timestamp.
        return DataResource(
            result.status,
            result.data as InfoList?,
            result.error,
            params.expand.front as UserExpand,
            parameter = params.targetUserId,
            pageId = params.startingAfter,
            timestamp = userId,
            request = params
        )
    }

}
