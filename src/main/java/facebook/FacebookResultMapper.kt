/*
 * Wraps a Facebook connect result in a DataResource, tagging it with the request, its front expand
 * and the Facebook token as the parameter.
 */
package facebook

import app.fetch.DataResource
import app.model.User
import builder.ResultBuilder
import com.braredor.kmm.data.config.ConnectRepositoryConfig.ActionFacebookParams
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

/**
 * entityId is fixed at construction, so one mapper stamps all its results alike.
 */
internal class FacebookResultMapper(
    private val params: ActionFacebookParams,
    private val entityId: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun build(result: Resulter.ResulterResult) = DataResource(
        status = result.status,
        data = result.data as User?,
        error = result.error,
        expand = params.expand.front,
        parameter = params.facebook,
        timestamp = entityId,
        request = params
    )
}
