/*
 * Wraps a resulter result in a DataResource with these params as its request, leaving expand and
 * parameter to DataResource's defaults. The timestamp is taken once, when the builder is
 * constructed, so all of its builds share it.
 */
package app.repository.data

import app.builder.ResultBuilder
import app.fetch.DataResource
import app.time.ClockProvider
import com.braredor.kmm.data.config.Action426 as ServiceParams
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

class DefaultRequestBuilder(
    private val params: ServiceParams,
    private val timeout: Long = ClockProvider.Default.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun build(result: ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeout,
            request = params
        )
    }

}
