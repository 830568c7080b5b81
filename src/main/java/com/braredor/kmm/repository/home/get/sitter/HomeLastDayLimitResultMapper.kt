/*
 * Packs the InfoList from a last-day request into a DataResource, using lastDayTime as the page id
 * and lastDay as the parameter.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class HomeLastDayLimitResultMapper(
    private val params: HomeRepositoryConfig.GetHomeBSDaysParams,
    private val timestamp: Long
): ResultBuilder {

    /**
     * A null result leaves data null in the resource, while a non-null value that is not an
     * InfoList throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        val data = result.data as InfoList?
        return DataResource(
            status = result.status,
            data = data,
            error = result.error,
            expand = params.expand.front,
            pageId = params.lastDayTime.toInt(),
            parameter = params.lastDay,
            timestamp = timestamp,
            request = params
        )
    }
}
