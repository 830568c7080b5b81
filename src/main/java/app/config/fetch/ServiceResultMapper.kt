/*
 * Copies a resulter's status, data and error into a DataResource tagged with the Action503
 * request.
 */
package app.config.fetch

import com.braredor.kmm.data.config.Action503
import app.result.ResultBuilder
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource

class ServiceResultMapper(
    private val params: Action503,
    private val timeoutMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
): ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeoutMillis,
            request = params,
        )
    }
}
