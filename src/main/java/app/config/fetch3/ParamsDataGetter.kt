/*
 * Remote getter for a card delete request: fetch asks the ProfileStore for the profile with the
 * params' cardId and returns that result unchanged.
 */
package app.config.fetch3

import app.network.ProfileStore
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ParamsDataGetter(
    private val params: CardRepositoryConfig.DeleteParams,
    private val service: ProfileStore
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.loadProfileById(params.cardId)
    }
}
