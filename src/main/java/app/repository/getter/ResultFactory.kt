/*
 * Wraps a resulter result in a DataResource tagged with the request params, elderelId and front
 * expand.
 */
package app.repository.getter

import app.fetch.DataResource
import app.model.User
import app.time.ClockProvider
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder

/**
 * The default is taken once at construction, so every result built by one instance carries the
 * same timestamp.
 */
class ResultFactory(
    private val params: ElderelRepositoryConfig.PostElderelParams,
    private val timeoutMillis: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as User?,
            error = result.error,
            request = params,
            parameter = params.elderelId,
            expand = params.expand.front,
            timestamp = timeoutMillis,
        )
}
