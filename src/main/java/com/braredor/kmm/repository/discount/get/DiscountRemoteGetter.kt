/*
 * Requests one discount from the network service, sending the configured discountId under the key
 * type and the summarized source expansions under expand.
 */
package com.braredor.kmm.repository.discount.get

import app.expand.DiscountExpand
import model.Discount
import app.network.ContactService
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class DiscountRemoteGetter(
    private val params: DiscountRepositoryConfig.GetParam,
    private val service: ContactService
) : ApiDataGetter() {
    override suspend fun fetch(): Discount? {
        val apiParams = HashMap<String, String>()
        apiParams["type"] = params.discountId
        // expand is sent only when summarize returns a non-null string.
        params.expand.source.summarize()?.let { expand -> apiParams["expand"] = expand }
        // The cast is to a nullable type, so a null response is passed on as null.
        return service.addContact(apiParams) as Discount?
    }
}
