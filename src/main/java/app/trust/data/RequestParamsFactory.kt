package app.trust.data

import app.time.ClockProvider
import app.expand.SybebexExpand
import app.fetch.DataResource
import app.model.Sybebex
import app.result.ResultBuilder
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default maxAgeMillis is read from the clock once, when the factory is constructed, not
 * on each build.
 */
class RequestParamsFactory(private val params: SybebexRepositoryConfig.GetParams, private val maxAgeMillis: Long = ClockProvider.System.now().toEpochMilliseconds()) :
    ResultBuilder {

    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        // Null data passes the Sybebex? cast. Any other non-Sybebex value throws
        // ClassCastException.
        return DataResource(
            status = result.status,
            data = result.data as Sybebex?,
            error = result.error,
            expand = params.expand.front as SybebexExpand,
            parameter = params.sybebexId,
            timestamp = maxAgeMillis,
            request = params
        )
    }
}
