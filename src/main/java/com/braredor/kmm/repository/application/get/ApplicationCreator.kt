package com.braredor.kmm.repository.application.get

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.ApplicationExpand
import app.fetch.DataResource
import app.model.InfoList
import result.ResultBuilder

internal class ApplicationCreator(private val params: ApplicationRepositoryConfig.GetParams, private val timestamp: Long) : ResultBuilder {

    /**
     * The parameter is the user whose sections these are: the apply list merges a section's pages
     * while it stays the same (an Int, as DataList keeps it). Non-null data that is not an InfoList
     * throws ClassCastException; null passes through.
     */
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as InfoList?,
            error = result.error,
            expand = params.expand.front as ApplicationExpand,
            parameter = params.userId,
            section = params.section,
            pageId = params.lastId,
            timestamp = timestamp,
            request = params,
        )
    }
}
