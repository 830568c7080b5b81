package com.braredor.kmm.repository.picture.post

import app.expand.PictureExpand
import app.fetch.DataResource2
import mapper.SimpleResultBuilder
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The timestamp is fixed when the mapper is built. No expand or page id is recorded here; the
 * request params carry them.
 */
class PicturePostResultMapper(
    private val params: PictureRepositoryConfig.PostParams2,
    private val timestamp: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
) : SimpleResultBuilder<Picture> {

    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource2 =
        DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timestamp,
            request = params
        )
}
