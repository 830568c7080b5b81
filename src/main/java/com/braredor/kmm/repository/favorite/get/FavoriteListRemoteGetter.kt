/*
 * Builds the favorite list query from params and sends it through WalletService.topUp. It then
 * stamps the returned InfoList with the configured path as its id.
 */
package com.braredor.kmm.repository.favorite.get

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.UserExpand
import app.model.InfoList
import app.network.WalletService

class FavoriteListRemoteGetter(
    private val params: AppConfig.BabysitterListRequest,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val requestParams = HashMap<String, Any?>().apply {
            // Optional keys are put only when non-null, but limit is always put, even when null.
            params.addressId?.let { put("address_id", it) }
            params.startingAfter?.let { put("starting_after", it) }
            put("limit", params.limit)
            (params.expand.source as UserExpand).summarize()?.let { put("expand", it) }
        }
        val response = service.topUp(requestParams) as InfoList
        // Replacing the id with params.path lets FavoriteListDbGetter.getFromDb look up the stored
        // list under that path.
        return response.copy(id = params.path)
    }
}
