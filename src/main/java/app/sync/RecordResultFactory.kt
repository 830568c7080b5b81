package app.sync

import app.expand.SybebexExpand
import app.fetch.DataResource
import app.model.Sybebex
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * Builds DataResource instances from Resulter results.
 */
class RecordResultFactory(
    private val params: SybebexRepositoryConfig.ActionHideParams,
    private val userId: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    /**
     * Creates a DataResource from a ResulterResult.
     */
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        // Pairs the result with this instance's expand and sybebexId. result.data must be a
        // Sybebex or null, or the cast throws ClassCastException.
        return DataResource(
            result.status,
            result.data as Sybebex?,
            result.error,
            params.expand.front as SybebexExpand,
            params.sybebexId,
            timestamp = userId,
            request = params
        )
    }
}
