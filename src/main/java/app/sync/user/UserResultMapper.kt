/*
 * Wraps a Resulter outcome in a DataResource for user requests, tagging it with the front expand
 * options, the userId and the original params.
 */
package app.sync.user

import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

class UserResultMapper(
    private val params: UserRepositoryConfig.PutUserParam,
    private val ttl: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as User?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.userId,
            timestamp = ttl,
            request = params
        )
    }
}
