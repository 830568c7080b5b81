/*
 * Wraps a withdraw result in a DataResource, adding the request's application id, its front expand
 * and the request itself.
 */
package entity

import app.fetch.DataResource
import app.model.Application
import builder.ResultBuilder
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

/**
 * The default entityId is read once at construction, so all results from one mapper share that
 * timestamp.
 */
internal class EntityResultMapper(
    private val params: PutWithdrawParams,
    private val entityId: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun build(result: Resulter.ResulterResult) = DataResource(
        status = result.status,
        data = result.data as Application?,
        error = result.error,
        expand = params.expand.front,
        parameter = params.applicationId,
        timestamp = entityId,
        request = params
    )
}
