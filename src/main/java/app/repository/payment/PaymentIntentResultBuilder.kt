package app.repository.payment

import app.clock.ClockProvider.ConfigRegistry
import app.fetch.DataResource
import app.model.PaymentIntent
import app.result.ResultBuilder
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * userId is read from ConfigRegistry once, when the builder is constructed.
 */
internal class PaymentIntentResultBuilder(
    private val params: PostPaymentIntentFreeParams,
    private val userId: Long = ConfigRegistry.get().userId
) : ResultBuilder<PaymentIntent> {

    override suspend fun build(result: Resulter.ResulterResult<PaymentIntent>): DataResource<PaymentIntent> {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expandConfig.expandGet(),
            entityId = params.paymentIntentId,
            userId = userId,
            params = params
        )
    }
}
