/*
 * Wraps a pipeline result in a DataResource, keeping its status, data and error and adding request
 * context taken from the params.
 */
package com.braredor.kmm.repository.home.get.paged

import app.expand.SybebexExpand
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class PageResultMapper(private val params: HomeRepositoryConfig.GetHomePAParams,private val cacheTime:Long) :
    ResultBuilder {
    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        // The timestamp is the cacheTime given at construction, and the page id comes from
        // params.lastId rather than from the data. Data that is not an InfoList makes the cast
        // throw.
        return DataResource(
            status = result.status,
            data = (result.data as InfoList?),
            error = result.error,
            expand = params.expand.front as SybebexExpand,
            parameter = params.userId,
            pageId = params.lastId,
            timestamp = cacheTime,
            request = params
        )
    }
}
