/*
 * Builds the summary query from params and sends it through WalletService.listTransactions. It
 * then gives the returned InfoList the configured path as its id.
 */
package com.braredor.kmm.repository.favorite.get

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.UserExpand
import app.model.InfoList
import app.network.WalletService

class FavoriteSummaryRemoteGetter(
    private val params: AppConfig.ParentListRequest,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val requestParams = HashMap<String, Any?>().apply {
            // starting_after is put only when set, while limit is always put, even if null.
            params.startingAfter?.let { put("starting_after", it) }
            put("limit", params.limit)
            (params.expand.source as UserExpand).summarize()?.let { put("expand", it) }
        }
        val response = service.listTransactions(requestParams) as InfoList
        // The path id is what FavoriteSummaryDbGetter.getFromDb later uses as the stored scope.
        return response.copy(id = params.path)
    }
}
