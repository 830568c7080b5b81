package com.braredor.kmm.repository.discount.post

import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.ContactService

/**
 * Remote (API) getter for discount data.
 */
class DiscountRemoteGetter(
    private val params: DiscountRepositoryConfig.PostParams,
    private val service: ContactService,
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList? {
        val queryParams = hashMapOf<String, String?>()
        // The expand parameter is sent only when a remote expand path is set; otherwise the map
        // stays empty.
        params.expand.source.summarize()?.let { p ->
            queryParams["expand"] = p
        }
        var result = service.findContact(params.code, queryParams) as InfoList
        // The fetched list takes the list id of this request
        result = result.copy(id = params.listId)
        // The DB getter later queries the stored list by this overwritten id.
        return result as InfoList?
    }
}
