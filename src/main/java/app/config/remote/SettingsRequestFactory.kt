/*
 * Wraps a resulter result in a DataResource for a ConfigEntry request, copying status, data and
 * error and setting no parameter field.
 */
package app.config.remote

import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

class SettingsRequestFactory(
    private val params: ConfigEntry,
    private val timeout: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    /**
     * The timestamp is the clock reading taken when this factory was built, reused on every call.
     */
    override suspend fun buildResult(result: ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeout,
            request = params,
        )
    }
}
