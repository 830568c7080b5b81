/*
 * Wraps a picture deletion result in a DataResource, using the picture id as its parameter.
 */
package com.braredor.kmm.repository.picture.delete

import app.fetch.DataResource
import com.braredor.kmm.data.config.PictureRepositoryConfig.DeleteParams
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult
import builder.ResultBuilder
import kotlinx.datetime.Clock

/**
 * The timestamp defaults to construction time, so every result built by one instance carries the
 * same value.
 */
class PictureDeleteRequestFactory(
    private val params: DeleteParams,
    private val timestamp: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun buildResult(result: ResulterResult): DataResource =
        DataResource(
            result.status,
            result.data,
            result.error,
            parameter = params.pictureId,
            timestamp = timestamp,
            request = params
        )
}
