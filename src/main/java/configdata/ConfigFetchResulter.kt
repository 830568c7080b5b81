/*
 * Maps the final outcome of a put-info request to a DataResource holding the Application, status
 * and error. It is tagged with the front expand, the application id as parameter and the params as
 * request.
 */
package configdata

import clock.ClockProvider
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.ApplicationExpand
import app.fetch.DataResource
import mapping.ResultBuilder
import app.model.Application

class ConfigFetchResulter(
    private val params: ApplicationRepositoryConfig.PutInfoParams,
    private val timeoutMs: Long = ClockProvider.Default.now().toEpochMillis()
): ResultBuilder {

    /**
     * The timestamp comes from timeoutMs, which defaults to the clock's epoch millis at
     * construction. It records when this mapper was made, not when this call ran.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as Application?,
            error = result.error,
            expand = params.expand.front as ApplicationExpand,
            parameter = params.applicationId,
            timestamp = timeoutMs,
            request = params
        )
    }
}
