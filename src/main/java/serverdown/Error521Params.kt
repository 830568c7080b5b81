package serverdown

import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.DebugRepositoryAction
import com.braredor.kmm.repository.data.resulter.Resulter

/** The result of the debug 521 call; the timestamp is read once, when the builder is made. */
class Error521Params(
    private val params: DebugRepositoryAction,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource = DataResource(
        status = result.status,
        data = result.data,
        error = result.error,
        timestamp = timestamp,
        request = params,
    )
}
