/*
 * Wraps a Resulter result for GetPendingElderelParams as a DataResource. Status and error pass
 * through, and data is cast to a nullable InfoList, which throws if it holds any other type.
 */
package com.braredor.kmm.repository.elderel.get

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetPendingElderelParams
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class ElderelResultCreator(
        private val params: GetPendingElderelParams,
        private val userId: Long
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        // parameter, pageId and request all come from the params, and timestamp is filled from the
        // constructor's userId.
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
