package child.delete

import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ChildRepositoryConfig.DeleteParams
import com.braredor.kmm.repository.data.resulter.Resulter

/** The delete result, tagged with the deleted child's id and the request. */
class ProfileDeleteResultFactory(
    private val params: DeleteParams,
    private val timestamp: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource =
        DataResource(
            result.status,
            result.data,
            result.error,
            parameter = params.childId,
            timestamp = timestamp,
            request = params
        )
}
