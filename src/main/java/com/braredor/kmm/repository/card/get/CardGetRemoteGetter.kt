/*
 * Requests the card list from the service with the request limit and group_by_template set to "0".
 */
package com.braredor.kmm.repository.card.get

import app.model.Card
import app.model.InfoList
import app.network.ProfileStore
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class CardGetRemoteGetter(
    private val params: CardRepositoryConfig.GetAllParams,
    private val service: ProfileStore,
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        // The copy gives the list params.path as its id. The database getter and the updater then
        // work under that same key.
        return (service
            .saveProfile(
                hashMapOf(
                    "limit" to params.limit,
                    "group_by_template" to "0",
                ),
            ) as InfoList).copy(id = params.path)
    }
}
