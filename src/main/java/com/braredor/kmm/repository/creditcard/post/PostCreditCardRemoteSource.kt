/*
 * Sends a card creation to the remote service. The number, expiry month and year, cvc and name
 * from the create params go into a map, which is passed to service.goOnline. An "expand" entry is
 * added only when the source expand's summarize() is non-null.
 */
package com.braredor.kmm.repository.creditcard.post

import app.expand.CreditCardExpand
import app.network.DriverService
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PostCreditCardRemoteSource(
    private val params: CardConfig.CardCreateParams,
    private val service: DriverService,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.goOnline(
            hashMapOf<String, Any?>().apply {
                put("number", params.number)
                put("exp_month", params.expMonth)
                put("exp_year", params.expYear)
                put("cvc", params.cvc)
                put("name", params.name)
                (params.expand.source as CreditCardExpand).summarize()?.let { put("expand", it) }
            },
        )
    }
}
