/*
 * Wraps a resulter's status, user data and error into a DataResource. The resource is tagged with
 * the front expand, the user id, the params themselves and a timestamp.
 */
package app.data.getter

import app.fetch.DataResource
import app.model.User
import builders.ResultBuilder
import clock.ClockProvider
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class RequestBuilder(
    private val params: UserRepositoryConfig.ActionLoginWithIdParams,
    private val timeoutMillis: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    override suspend fun build(c: Resulter.ResulterResult): DataResource {
        return DataResource(
            c.status,
            c.data as User?,
            c.error,
            params.expand.front, params.userId, request = params,
            timestamp = timeoutMillis
        )
    }
}
