/*
 * Builds a DataResource for a DebugAction418 request, copying status, data and error unchanged and
 * stamping maxAge, which defaults to the clock time at construction.
 */
package app.fetch2

import com.braredor.kmm.data.config.DebugAction418
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult
import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider

class TimedFetchConfig(
    private val params: DebugAction418,
    private val maxAge: Long = ClockProvider.System.now().toEpochMilliseconds()

) : ResultBuilder {

    override suspend fun build(result: ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = maxAge,
            request = params
        )
    }

}
