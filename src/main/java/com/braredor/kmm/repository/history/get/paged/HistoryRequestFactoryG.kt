/*
 * Converts a history result into a DataResource: status, data and error come from the result,
 * while expand, userId, lastId, cutoff time and the parameters themselves come from construction.
 */
package com.braredor.kmm.repository.history.get.paged

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import app.model.InfoList
import app.fetch.DataResource
import result.ResultBuilder

class HistoryRequestFactoryG(
    private val params: HistoryConfigs.GetHistoryPASuccessParams,
    private val cutoffTime: Long
) : ResultBuilder {

    /**
     * pageId is null when lastId is unset.
     */
    override suspend fun createRequest(result: Resulter.ResulterResult): DataResource = DataResource(
        status = result.status,
        data = result.data as InfoList?,
        error = result.error,
        expand = params.expand.front,
        parameter = params.userId,
        pageId = params.lastId,
        timestamp = cutoffTime,
        request = params
    )
}
