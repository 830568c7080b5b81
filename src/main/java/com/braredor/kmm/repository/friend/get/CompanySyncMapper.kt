/*
 * Turns a resulter outcome into a DataResource for the company friends request. It copies status,
 * data and error, and attaches the expand, cursor, target user and the params themselves.
 */
package com.braredor.kmm.repository.friend.get

import app.fetch.DataResource
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder

internal class CompanySyncMapper(
    private val params: FriendRepositoryConfig.GetEnterpriseParams,
    private val syncTimestamp: Long
) : ResultBuilder {
    override suspend fun wrapResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.value.front,
            pageId = params.startingAfter,
            timestamp = syncTimestamp,
            parameter = params.targetUserId,
            request = params
        )
    }
}
