package app.addfavorite

import app.network.WalletService
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/** Posts the babysitter as the user's favorite; the answer is the favorite user. */
class AddFavoriteRemoteGetter(
    private val params: AddFavoriteParam,
    private val service: WalletService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        // return_favorite is always true; expand is added only when summarize() returns non-null.
        val body = hashMapOf<String, Any>(
            "babysitter_id" to params.babysitterId,
            "return_favorite" to true,
        )
        params.expand.source.summarize()?.let { body["expand"] = it }
        return service.getBalance(body)
    }
}
