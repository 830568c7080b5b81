package app.data.sync

import app.fetch.DataResource
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapping.ResultBuilder
import app.time.ClockProvider as AppSettings

/**
 * Builds a [DataResource] from a resulter result, stamped with [timeoutMillis]
 * and carrying [params] as its request.
 */
class ResultParamsMapper(
    private val params: UserRepositoryConfig.ActionLogout,
    private val timeoutMillis: Long = AppSettings.Default.now().toEpochMillis(),
) : ResultBuilder {

    /**
     * One instance stamps every result it maps with the same timestamp.
     */
    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        val action = params
        val status = result.status
        val data = result.data
        val error = result.error
        // Taken from the constructor default, which is read once when the mapper is built, not on
        // each map call.
        val timestamp = timeoutMillis
        return DataResource(
            status = status,
            data = data,
            error = error,
            timestamp = timestamp,
            request = action,
        )
    }
}
