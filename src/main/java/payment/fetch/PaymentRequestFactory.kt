/*
 * Wraps a resulter's status, data and error into a DataResource tagged with the request params,
 * front expand, payment intent id and a timestamp.
 */
package payment.fetch

import app.fetch.DataResource
import app.model.PaymentIntent
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.repository.data.resulter.Resulter

class PaymentRequestFactory(
    private val params: PutPaymentIntentSybebexParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds()
): ResultBuilder {
    override suspend fun createRequest(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.paymentIntentId,
            timestamp = timestamp,
            request = params
        )
    }

}
