/*
 * Builds the DataResource that is emitted from a resulter's status, data and error, tagged with
 * the cancel params, the subscription id, the front expand and a timestamp.
 */
package pelsavex.getter

import app.expand.SubscriptionExpand
import app.fetch.DataResource
import app.model.Subscription
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.repository.data.resulter.Resulter

class PelsavexRequestBuilder(
    private val params: SubscriptionConfigs.CancelParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMillis(),
) : ResultBuilder {
    override suspend fun buildRequest(resulter: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = resulter.status,
            data = resulter.data as Subscription?,
            error = resulter.error,
            expand = params.expand.front as SubscriptionExpand,
            parameter = params.subscriptionId,
            timestamp = timestamp,
            request = params,
        )
    }
}
