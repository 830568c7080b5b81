/*
 * Wraps a resolver result in a DataResource carrying the request params, the front expansion and a
 * fixed timestamp.
 */
package app.repository.payment

import app.time.ClockProvider
import app.fetch.DataResource
import app.model.PaymentIntent
import app.result.ResultBuilder
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * userId is read from the clock once, when the builder is constructed.
 */
internal class PaymentIntentResultBuilder(
    private val params: PostPaymentIntentFreeParams,
    private val userId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * Unlike the device builder, parameter is the requested paymentIntentId, so it is set even
     * when result.data is null. timestamp takes userId, so all results from one builder carry the
     * same time.
     */
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = params.paymentIntentId,
            timestamp = userId,
            request = params
        )
    }
}
