/*
 * Builds the remote get request and passes it to service.goOffline. The argument map holds only an
 * "expand" entry, taken from the source expand's summarize(). When summarize() returns null, the
 * map is sent empty.
 */
package com.braredor.kmm.repository.creditcard.get

import app.expand.CreditCardExpand
import app.network.DriverService
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class GetCreditCardRemoteSource(
    private val params: CardConfig.BillingEvent,
    private val service: DriverService,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.goOffline(
            hashMapOf<String, Any?>().apply {
                (params.expand.source as CreditCardExpand).summarize()?.let { put("expand", it) }
            },
        )
    }
}
