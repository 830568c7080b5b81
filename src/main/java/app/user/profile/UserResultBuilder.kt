/*
 * Wraps a repository result into a DataResource holding the user, status and error, along with the
 * request's expansion, tag and parameters.
 */
package app.user.profile

import app.fetch.DataResource
import app.model.User
import app.time.ClockProvider
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import results.ResultBuilder

internal class UserResultBuilder(
    private val params: UserRepositoryConfig.ActionAuthWithFirebaseParams,
    private val userId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data as User?,
            result.error,
            params.expand.front,
            params.tag,
            timestamp = userId,
            request = params
        )
    }
}
