/*
 * Wraps a fetch outcome for a suggested babysitter into a DataResource. It copies status and error
 * and tags the result with the front expand, the babysitter id as parameter and the params as
 * request.
 */
package bravivio

import clock.ClockProvider
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.UserExpand
import app.fetch.DataResource
import mapping.ResultBuilder
import app.model.User

class BabysitterFetchResulter(
    private val params: AppConfig.AddSuggestedFavoriteParam,
    private val timeoutMs: Long = ClockProvider.Default.now().toEpochMillis()
): ResultBuilder {

    /**
     * The timestamp is timeoutMs, which by default is the clock's epoch millis taken when this
     * object was built. Every result it maps therefore carries that same instant, not the mapping
     * time.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as User?,
            error = result.error,
            expand = params.expand.front as UserExpand,
            parameter = params.suggestedBabysitterId,
            timestamp = timeoutMs,
            request = params
        )
}
