/*
 * Turns a resulter outcome into a DataResource tagged with the front-side CharterExpand, with
 * params.userId as the parameter, plus the request and a timestamp.
 */
package com.braredor.kmm.repository.charter.post

import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource
import app.expand.CharterExpand
import iw.ResultBuilder

class CharterPostResultFactory(
    private val params: CharterPostParams,
    private val timestamp: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        val charterExpand = params.expand.front as CharterExpand

        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = charterExpand,
            parameter = params.userId,
            timestamp = timestamp,
            request = params,
        )
    }
}
