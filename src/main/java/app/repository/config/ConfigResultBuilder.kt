/*
 * Wraps a resulter outcome in a DataResource, copying its status, data and error and adding the
 * front expand, the sybebex id as parameter, and the whole params object as request.
 */
package app.repository.config

import app.time.ClockProvider
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.SybebexExpand
import app.fetch.DataResource
import model.Babysitting
import result.ResultBuilder

class ConfigResultBuilder(
    private val params: ActionEndParams,
    private val timeout: Long = ClockProvider.System.now().toEpochMilliseconds(),
): ResultBuilder {

    /**
     * updateTime receives the configured timeout rather than a clock reading, and sourceId is the
     * sybebex id.
     */
    override suspend fun buildResult(
        result: Resulter.ResulterResult
    ) = DataResource(
        status = result.status,
        data = result.data as Babysitting?,
        error = result.error,
        expand = params.expand.front as SybebexExpand,
        parameter = params.sybebexId,
        timestamp = timeout,
        request = params,
    )
}
