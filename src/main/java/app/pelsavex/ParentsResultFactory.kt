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
class ParentsResultFactory(
    private val params: PelsavexRepositoryConfig.PostParams,
    private val userId: Long = ClockProvider.Default.now().toEpochMillis()) : ResultBuilder {
    /**
     * The whole pendingPelsavexIds list is the key, while data is cast to a single User or null.
     * Any other type throws.
     */
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data as User?,
            result.error,
            params.expand.front as UserExpand,
            params.pendingPelsavexIds,
            timestamp = userId,
            request = params
        )
    }
}
