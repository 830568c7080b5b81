/*
 * Sends a card update through service.acceptTrip. The first argument is params.creditCardId. The
 * second is a map of number, expiry month and year, cvc and name, plus an "expand" entry only when
 * the source expand's summarize() is non-null.
 */
package com.braredor.kmm.repository.creditcard.put

import app.expand.CreditCardExpand
import app.network.DriverService
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PutCreditCardRemoteSource(
    private val params: CardConfig.CardUpdateParams,
    private val service: DriverService,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.acceptTrip(params.creditCardId, hashMapOf<String, Any?>().apply {
            put("number", params.number)
            put("exp_month", params.expMonth)
            put("exp_year", params.expYear)
            put("cvc", params.cvc)
            put("name", params.name)
            (params.expand.source as CreditCardExpand).summarize()?.let { put("expand", it) }
        })
    }
}
