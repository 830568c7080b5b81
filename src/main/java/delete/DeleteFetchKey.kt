package delete

import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/** The delete's DataResource, carrying the request so that its collectors can match it. */
class DeleteFetchKey(
    private val params: UserRepositoryConfig.DeleteUserParam,
    private val timeoutMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data,
            result.error,
            timestamp = timeoutMillis,
            request = params
        )
    }
}
