/*
 * Sends the remove-favorite request for the babysitter id through WalletService.withdraw. The
 * request always asks for the favorite to be returned and adds the source expand when one exists.
 */
package app.favorite

import app.network.WalletService
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class FavoriteRemoteGetter constructor(
    private val params: RemoveFavoriteParam,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {

        val status = hashMapOf<String, Any>(
            "return_favorite" to true,
        )

        // The expand key is left out when summarize() gives null.
        params.expand.source.summarize()?.let{
            status["expand"] = it
        }

        return service.withdraw(
            params.babysitterId,
            status
        )
    }
}
