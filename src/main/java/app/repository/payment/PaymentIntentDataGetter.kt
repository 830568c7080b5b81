/*
 * Requests a payment intent through ItemLoader.loadAll and returns the raw reply. The request map
 * holds the intent id and, when present, the expand query.
 */
package app.repository.payment

import app.expand.PaymentIntentExpand
import app.network.ItemLoader
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PaymentIntentDataGetter(
    private val params: PostPaymentIntentFreeParams,
    private val service: ItemLoader
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.loadAll(
            HashMap<String, Any>().apply {
                put("payment_intent_id", params.paymentIntentId)
                // expand.source must be a PaymentIntentExpand, or the cast throws. A null query
                // leaves the expand key out.
                val expand = (params.expand.source as PaymentIntentExpand).buildQuery()
                if (expand != null) {
                    put("expand", expand)
                }
            }
        )
    }
}
