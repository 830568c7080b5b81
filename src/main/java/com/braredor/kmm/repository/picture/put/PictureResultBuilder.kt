/*
 * Maps a resulter's status, data and error into a DataResource2 that also carries the request
 * params and a timestamp.
 */
package com.braredor.kmm.repository.picture.put

import app.fetch.DataResource2
import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2 as PutDefaultParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.result.PostResultMapper
import app.time.ClockProvider

class PictureResultBuilder(
    private val params: PutDefaultParams,
    private val ttl: Long = ClockProvider.System.now().toEpochMilliseconds()
): PostResultMapper {

    /**
     * The default timestamp is read once, when the builder is constructed, so every call on one
     * instance carries that same value rather than the time of mapping.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource2 {
        return DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = ttl,
            request = params
        )
    }
}
