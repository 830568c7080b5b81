package app.pelsavex

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * Builds DataResource instances from Resulter results.
 */
class PelsavexResultFactory(
    private val params: PelsavexRepositoryConfig.PostParam,
    private val userId: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    /**
     * Creates a DataResource from a ResulterResult.
     */
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        // Keyed by the single pendingPelsavexId. result.data must be a User or null, or the cast
        // throws ClassCastException.
        return DataResource(
            result.status,
            result.data as User?,
            result.error,
            params.expand.front as UserExpand,
            params.pendingPelsavexId,
            timestamp = userId,
            request = params
        )
    }
}
