/*
 * Turns a resulter outcome for the summary list into a DataResource. It carries status, data and
 * error with the request params, the given timestamp, the page cursor and the target user id.
 */
package com.braredor.kmm.repository.favorite.get

import builder.ResultBuilder
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.UserExpand
import app.fetch.DataResource
import app.model.InfoList

class FavoriteSummaryRequestFactory(
    private val params: AppConfig.ParentListRequest,
    private val employeeId: Long
) : ResultBuilder {
    override suspend fun createRequest(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            timestamp = employeeId,
            request = params,
            data = result.data as InfoList?,
            error = result.error,
            pageId = params.startingAfter,
            parameter = params.targetUserId,
            expand = params.expand.front as UserExpand,
        )
}
