/*
 * Turns a resulter result into a DataResource, copying its status, data and error. It tags the
 * resource with the request's front expand, its payDayId and the params themselves.
 */
package app.repository.cache

import app.builder.ResultBuilder
import app.fetch.DataResource
import app.model.PayDay
import app.time.ClockProvider
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

class ExpandedRequestBuilder(
    private val params: PutTimeParams,
    private val timeout: Long = ClockProvider.Default.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * The timestamp is read once, when the builder is constructed, so every build from one
     * instance carries the same value.
     */
    override suspend fun build(result: ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.value.front,
            parameter = params.payDayId,
            timestamp = timeout,
            request = params
        )
    }

}
