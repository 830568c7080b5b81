/*
 * Issues the suggested-favorite removal for params.suggestedBabysitterId through
 * WalletService.transfer, with a body that always has return_favorite set to true.
 */
package app.favorite

import app.network.WalletService
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam as SecondaryFavoriteParam
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class SecondaryFavoriteRemoteGetter constructor(
    private val params: SecondaryFavoriteParam,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {

        val status = hashMapOf<String, Any>(
            "return_favorite" to true,
        )

        // Adds an expand entry only when summarize() yields a value. Otherwise the map holds just
        // return_favorite.
        params.expand.source.summarize()?.let {
            status["expand"] = it
        }

        return service.transfer(
            params.suggestedBabysitterId,
            status
        )
    }
}
