/*
 * Builds the common-friend DataResource from a finished Resulter result, carrying its status, data
 * and error together with the front expand set, the target user id, startingAfter as pageId, and
 * the request params themselves.
 */
package com.braredor.kmm.repository.friend.get

import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

internal class ContactResultMapper(
    private val params: FriendRepositoryConfig.GetCommonFriendParams,
    private val userId: Long,
) : ResultBuilder {
    /**
     * A null data value casts to a null InfoList, so results without data still map to a
     * DataResource.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            result.status,
            result.data as InfoList?,
            result.error,
            params.expand.front ,
            params.targetUserId,
            pageId = params.startingAfter,
            timestamp = userId,
            request = params,
        )
}
