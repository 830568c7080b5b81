/*
 * Maps a resulter result to a DataResource for the phone-verify request, typing the data as User.
 */
package app.user.verify

import app.model.User
import app.expand.UserExpand
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.result.ResultBuilder
import app.fetch.DataResource

class UserResultMapper(
    private val params: UserRepositoryConfig.ActionPhoneVerifyParams,
    private val timeoutMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
): ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        // Positional arguments follow DataResource's order: status, data, error, then the front
        // expand and the user id; the timestamp is when this mapper was constructed.
        return DataResource(
            result.status,
            result.data as User?,
            result.error,
            params.expand.front as UserExpand?,
            params.userId,
            timestamp = timeoutMillis,
            request =  params
        )
    }
}
