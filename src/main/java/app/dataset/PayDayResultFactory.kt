/*
 * Wraps a ResulterResult into a DataResource for one by-id user request, adding the stored expand,
 * the user id and the request itself.
 */
package app.dataset

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

internal class PayDayResultFactory(
    private val params: GetUserIdParam,
    private val maxAge: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * timestamp is maxAge, by default the epoch-millisecond time read when this factory was built,
     * so all builds on one instance share it.
     */
    override suspend fun build(result: ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as User?,
            error = result.error,
            expand = params.expand.front as UserExpand,
            parameter = params.userId,
            timestamp = maxAge,
            request = params
        )
    }

}
