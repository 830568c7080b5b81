/*
 * Packs a profile update result into a DataResource, with the front expand, params.childId as the
 * key and the params as the request.
 */
package app.profile

import app.fetch.DataResource
import app.model.Child
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default timestamp is fixed when the factory is constructed, not when each result is built.
 */
class ProfileResultFactory constructor(
    private val params: ChildPutParams,
    private val id: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data,
            result.error,
            params.expand.front,
            params.childId,
            timestamp = id,
            request = params
        )
    }
}
