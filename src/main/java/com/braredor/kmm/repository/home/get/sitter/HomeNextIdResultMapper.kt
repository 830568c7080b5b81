/*
 * Turns the favorites InfoList into a DataResource, with lastId as the page id and userId as the
 * parameter.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class HomeNextIdResultMapper(
    private val params: HomeRepositoryConfig.GetHomeBSFavoritesParams,
    private val timestamp: Long
): ResultBuilder {

    /**
     * pageId follows lastId, so a request without a last id yields a resource with a null pageId.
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
            parameter = params.userId,
            timestamp = timestamp,
            request = params
        )
    }
}
