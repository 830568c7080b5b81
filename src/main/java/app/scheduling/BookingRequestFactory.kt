/*
 * Turns a resulter's outcome into a DataResource that carries status, data and error unchanged and
 * tags them with the params, front expand, sybebex id and a timestamp.
 */
package app.scheduling

import app.time.ClockProvider
import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class BookingRequestFactory(
    private val params: SybebexRepositoryConfig.PutInfoParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds()
): ResultBuilder {
    override suspend fun create(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.sybebexId,
            timestamp = timestamp,
            request = params
        )
}
