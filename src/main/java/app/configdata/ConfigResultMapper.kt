/*
 * Wraps a Resulter result in a DataResource, copying its status, data and error and tagging it
 * with the request's front expand, its application id, the params themselves and a timestamp.
 */
package app.configdata

import app.time.ClockProvider
import app.fetch.DataResource
import app.model.Application2
import app.resultbuilder.ResultBuilder
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class ConfigResultMapper constructor(
    private val params: ApplicationRepositoryConfig.ActionAcceptParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun mapResult(
        result: Resulter.ResulterResult
    ): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.applicationId,
            timestamp = timestamp,
            request = params,
        )
    }
}
