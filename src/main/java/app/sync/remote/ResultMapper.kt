/*
 * Converts a Resulter outcome into a DataResource for DebugRepositoryConfig requests, passing data
 * through uncast and setting no expand or parameter.
 */
package app.sync.remote

import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.DebugRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

class ResultMapper(
    private val params: DebugRepositoryConfig,
    private val ttl: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = ttl,
            request = params
        )
    }
}
