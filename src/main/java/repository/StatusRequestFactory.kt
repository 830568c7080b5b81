/*
 * Turns a resulter's outcome into a DataResource. Status, data and error come from the outcome;
 * the front expand, the id parameter and the request come from the decline params.
 */
package repository

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.SybebexExpand
import app.fetch.DataResource
import kotlinx.datetime.Clock
import model.Babysitting
import result.ResultBuilder

class StatusRequestFactory(
    private val params: SybebexRepositoryConfig.ActionDeclineParams,
    private val cacheTtl: Long = Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(resulter: Resulter.ResulterResult): DataResource {
        // By default the timestamp is the clock reading in epoch milliseconds, taken once when the
        // factory is built. Every resource built by the same instance therefore carries that same
        // time.
        return DataResource(
            status = resulter.status,
            data = resulter.data as Babysitting?,
            error = resulter.error,
            expand = params.expand.front as SybebexExpand,
            parameter = params.sybebexId,
            timestamp = cacheTtl,
            request = params,
        )
    }
}
