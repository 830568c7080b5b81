/*
 * Wraps the resulter's status, data and error in a data resource tagged with the front expansion,
 * application id, request parameters and a timestamp.
 */
package app.decline

import app.time.ClockProvider
import app.fetch.DataResource
import app.model.Application2
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class ConfigResultMapper(
    private val params: ApplicationRepositoryConfig.ActionDeclineParams,
    private val ttl: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun mapResult(resulterResult: Resulter.ResulterResult) = DataResource(
        resulterResult.status,
        resulterResult.data,
        resulterResult.error,
        params.expand.front,
        params.applicationId,
        timestamp = ttl,
        request = params
    )
}
