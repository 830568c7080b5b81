/*
 * Wraps a picture list getter result into a DataResource. It copies status, data and error, and
 * adds the front expand, the user id, a timestamp and the request params themselves.
 */
package com.braredor.kmm.repository.picture.get

import app.expand.PictureExpand
import app.fetch.DataResource
import mapper.ResultBuilder
import app.model.InfoList
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default timestamp is taken once, at construction, in epoch milliseconds. Every result mapped
 * by one instance therefore carries that same time, not the time of mapping.
 */
class PictureGetResultMapper(
    private val params: PictureRepositoryConfig.GetParams,
    private val timestamp: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * pageId is filled from params.userId, not from the endpoint or path used by the getters.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.value.front,
            pageId = params.userId,
            timestamp = timestamp,
            request = params
        )
}
