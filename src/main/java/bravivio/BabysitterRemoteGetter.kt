/*
 * Requests one babysitter over the network by passing service.getBalance a parameter map built
 * from the suggested-favorite params.
 */
package bravivio

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.UserExpand
import app.network.WalletService

class BabysitterRemoteGetter(
    private val params: AppConfig.AddSuggestedFavoriteParam,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch() =
        service.getBalance(HashMap<String, Any>().apply {
            put("babysitter_id", params.suggestedBabysitterId)
            put("return_favorite", true)
            (params.expand.source as UserExpand).summarize()?.let {
                // The expand entry is added only when summarize() on the source expand returns
                // non-null; otherwise the key is left out.
                put("expand", it)
            }
        })
}
