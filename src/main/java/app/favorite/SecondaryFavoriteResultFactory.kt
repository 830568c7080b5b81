/*
 * Turns the outcome of the suggested-favorite removal into a DataResource. It holds the status,
 * data, error, front expand, the params as the request and a fixed timestamp.
 */
package app.favorite

import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam as SecondaryFavoriteParam
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default id is taken once, when the factory is built, so every result from one instance
 * carries that same millisecond value unless a caller passes its own.
 */
class SecondaryFavoriteResultFactory constructor(
    private val params: SecondaryFavoriteParam,
    private val id: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        // Results are keyed by params.suggestedBabysitterId.
        return DataResource(
            result.status,
            result.data,
            result.error,
            params.expand.front,
            params.suggestedBabysitterId,
            timestamp = id,
            request = params
        )
    }
}
