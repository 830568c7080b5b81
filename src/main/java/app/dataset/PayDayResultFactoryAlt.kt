/*
 * Wraps a ResulterResult into a DataResource for the current-user request, adding the stored
 * expand, an id and the request.
 */
package app.dataset

import app.expand.UserExpand
import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

internal class PayDayResultFactoryAlt(
    private val params: GetUserMeParam,
    private val maxAge: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun build(result: ResulterResult): DataResource {
        // parameter falls back to the loaded user's id: with params.userId null and a user whose
        // id is 7, parameter is 7; with neither, it is null.
        return DataResource(
            status = result.status,
            data = result.data as User?,
            error = result.error,
            expand = params.expand.front as UserExpand,
            parameter = params.userId ?: result.data?.id,
            timestamp = maxAge,
            request = params
        )
    }

}
