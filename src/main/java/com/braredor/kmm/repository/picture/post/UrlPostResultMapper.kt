/*
 * Wraps the URL post result into a DataResource. It adds the front expand, the posted URL as the
 * parameter, a timestamp and the request params.
 */
package com.braredor.kmm.repository.picture.post

import app.expand.UserExpand
import app.fetch.DataResource
import mapper.ResultBuilder
import app.model.User
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default timestamp is computed once at construction in epoch milliseconds and reused for
 * every mapped result.
 */
class UrlPostResultMapper(
    private val params: PictureRepositoryConfig.PostParams,
    private val timestamp: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * The posted url fills the parameter field, where the list mapper fills pageId instead.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status, data = result.data, error = result.error,
            expand = params.value.front, parameter = params.url, timestamp = timestamp,
            request = params
        )
}
