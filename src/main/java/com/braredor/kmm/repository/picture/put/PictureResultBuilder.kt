package com.braredor.kmm.repository.picture.put

import resource.ItemResource
import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2 as PutDefaultParams
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder
import app.time.ClockProvider

class PictureResultBuilder(
    private val params: PutDefaultParams,
    private val ttl: Long = ClockProvider.System.now().toEpochMilliseconds()
): ResultBuilder {

    override suspend fun toResult(result: Resulter.ResulterResult): ItemResource {
        return ItemResource(
            status = result.status,
            data = result.data,
            error = result.error,
            ttl = ttl,
            params = params
        )
    }
}
