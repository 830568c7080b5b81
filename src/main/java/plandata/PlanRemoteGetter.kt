/*
 * Sends a plan subscription request through ItemLoader.loadCached with a map built from the params
 * and returns whatever the loader returns.
 */
package plandata

import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import app.network.ItemLoader

class PlanRemoteGetter(
    private val params: PostPaymentIntentSubscriptionParams,
    private val service: ItemLoader,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? =
        service.loadCached(
            hashMapOf<String, Any>().apply {
                // plan_stripe_id is always sent, as an empty string when unset; code,
                // idempotency_key and expand are added only when non-null.
                put("plan_stripe_id", params.planStripeId ?: "")
                params.discountCode?.let { put("code", it) }
                params.idempotencyKey?.let { put("idempotency_key", it) }
                (params.expand.source as PaymentIntentExpand).buildQuery()?.let {
                    put("expand", it)
                }
            }
        )
}
