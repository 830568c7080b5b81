/*
 * Turns one day's scored InfoList into a DataResource, with lastId as the page id and the day as
 * the parameter.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class HomeScoredDayResultMapper(
    private val params: HomeRepositoryConfig.GetHomeBSDayParams,
    private val timestamp: Long
): ResultBuilder {

    /**
     * Pages are told apart by lastId, while the day goes into parameter, and a null result leaves
     * data null.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        val data = result.data as InfoList?
        return DataResource(
            status = result.status,
            data = data,
            error = result.error,
            expand = params.expand.front,
            pageId = params.lastId,
            parameter = params.day,
            timestamp = timestamp,
            request = params
        )
    }
}
