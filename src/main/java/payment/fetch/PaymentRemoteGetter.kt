/*
 * Builds the request map for a payment intent from params and sends it through
 * ItemLoader.loadPage, keyed by paymentIntentId.
 */
package payment.fetch

import app.network.ItemLoader
import app.expand.PaymentIntentExpand
import app.time.ClockProvider
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.CsvUtils

class PaymentRemoteGetter(
    private val params: PutPaymentIntentSybebexParams,
    private val service: ItemLoader,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val map = hashMapOf<String, Any?>().apply {
            put("sybebex_id", params.sybebexId)
            put("amount", params.amount)
            // A missing credit card id or discount code is sent as an empty string, not omitted.
            put("credit_card_id", params.creditCardId ?: "")
            // pay_days_ids is added only when payDayIds and the CsvUtils.join result are both
            // non-null; expand likewise depends on buildQuery.
            params.payDayIds?.let {
                CsvUtils.join(it)?.let { payDaysCsv -> put("pay_days_ids", payDaysCsv) }
            }
            put("code", params.discountCode ?: "")
            // The timestamp is taken afresh on each fetch call.
            put("timestamp", ClockProvider.System.now().toEpochMilliseconds())
            (params.expand.source as PaymentIntentExpand).buildQuery()?.let { put("expand", it) }
        }
        return service.loadPage(params.paymentIntentId, map)
    }
}
