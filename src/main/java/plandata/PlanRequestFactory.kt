/*
 * Wraps a resulter result in a DataResource tagged with the front expand, planStripeId and the
 * params as the request.
 */
package plandata

import builder.ResultBuilder
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.PaymentIntentExpand
import app.fetch.DataResource
import app.model.PaymentIntent
import app.time.ClockProvider

class PlanRequestFactory(
    private val params: PostPaymentIntentSubscriptionParams,
    private val userId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as PaymentIntent?,
            error = result.error,
            expand = params.expand.front as PaymentIntentExpand,
            parameter = params.planStripeId,
            timestamp = userId,
            request = params
        )
}
