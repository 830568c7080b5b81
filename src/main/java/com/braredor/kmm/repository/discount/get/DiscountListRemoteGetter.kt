/*
 * Requests a discount list from the network service and tags it with params.path, the same key the
 * local list queries use.
 */
package com.braredor.kmm.repository.discount.get

import app.expand.DiscountExpand
import model.Discount
import app.model.InfoList
import app.network.ContactService
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class DiscountListRemoteGetter(
    private val params: DiscountRepositoryConfig.GetParams,
    private val service: ContactService
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList? {
        // Parameters are added only when present: types is sent when non-null, and expand only
        // when summarize returns a non-null string.
        val apiParams = HashMap<String, String>()
        params.types?.let { apiParams["types"] = it }
        params.expand.source.summarize()?.let { expand -> apiParams["expand"] = expand }
        // The fetched list is tagged with the requested id.
        return (service.listContacts(apiParams) as InfoList).copy(id = params.path)
    }
}
