/*
 * Packs a list fetch outcome into a DataResource with the front expand settings, the user id as
 * parameter and the starting-after cursor as page id.
 */
package com.braredor.kmm.repository.address.get

import app.expand.AddressExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class AddressListResultBuilder(
    private val params: AddressConfigs.GetParams,
    private val timestamp: Long,
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as InfoList?,
            error = result.error,
            expand = params.expand.front as AddressExpand,
            parameter = params.userId,
            pageId = params.startingAfter,
            timestamp = timestamp,
            request = params,
        )
}
