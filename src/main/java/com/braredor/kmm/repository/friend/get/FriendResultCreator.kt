/*
 * Packs a Resulter result for GetFriendParams into a DataResource. The front of params.value
 * becomes the resource's expand, and params.currentUserId becomes its parameter.
 */
package com.braredor.kmm.repository.friend.get

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFriendParams
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class FriendResultCreator(
    private val params: GetFriendParams,
    private val userId: Long
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        // The starting cursor becomes pageId, the constructor's userId is stored as timestamp, and
        // the params are kept as the request.
        return DataResource(
            result.status,
            result.data as InfoList?,
            result.error,
            params.value.front as UserExpand,
            parameter = params.currentUserId,
            pageId = params.startingAfter,
            timestamp = userId,
            request = params
        )
    }

}
