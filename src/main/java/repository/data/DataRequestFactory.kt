/*
 * Packs a finished fetch result together with the request parameters into one DataResource for
 * callers.
 */
package repository.data

import app.time.ClockProvider
import app.fetch.DataResource
import app.model.Sybebex
import app.result.ResultBuilder
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class DataRequestFactory(
    private val params: SybebexRepositoryConfig.ActionArchiveParams,
    private val timeoutMillis: Long = ClockProvider.System.now().toEpochMilliseconds(),
): ResultBuilder {

    /**
     * Copies status and error unchanged and casts data to Sybebex? (other types throw). It also
     * records params.expand.front, the id and the whole params as the request.
     */
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as Sybebex?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.sybebexId,
            timestamp = timeoutMillis,
            request = params
        )
    }
}
