package app.data.sync

import app.fetch.DataResource
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import mapping.ResultBuilder
import app.time.ClockProvider

/**
 * Builds a [DataResource] from a resulter result, stamped with [timestamp]
 * and carrying [params] as its request.
 */
class ResultParamsMapper(
    private val params: UserRepositoryConfig.ActionLogout,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {

    /**
     * One instance stamps every result it maps with the same timestamp.
     */
    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            // Taken from the constructor default, which is read once when the mapper is built, not on
            // each map call.
            timestamp = timestamp,
            request = params,
        )
    }
}
