/*
 * Wraps a finished remove-favorite result into a DataResource that carries the status, data,
 * error, front expand, the params as the request and a timestamp.
 */
package app.favorite

import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default id is the wall-clock milliseconds at construction, so every result built by one
 * instance shares that timestamp.
 */
class FavoriteResultFactory constructor(
    private val params: RemoveFavoriteParam,
    private val id: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        // Results are keyed by params.babysitterId.
        return DataResource(
            result.status,
            result.data,
            result.error,
            params.expand.front,
            params.babysitterId,
            timestamp = id,
            request = params
        )
    }
}
