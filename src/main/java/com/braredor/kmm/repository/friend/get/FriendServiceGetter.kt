/*
 * Requests one address-book page through VehicleService.reserveVehicle. No target user id is
 * passed to the service. The returned list is then rekeyed with params.path so that it matches the
 * key the local getters read with.
 */
package com.braredor.kmm.repository.friend.get

import app.model.InfoList
import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class FriendServiceGetter(
    private val params: FriendRepositoryConfig.GetAddressBookParams,
    private val service: VehicleService,
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val queryParams = HashMap<String, Any>()
        // prov_contact is set to 1 on every request, and then limit is added along with the
        // optional cursor and expand entries.
        queryParams["prov_contact"] = 1
        params.startingAfter?.let { queryParams["starting_after"] = it }
        queryParams["limit"] = params.limit

        val expand = params.expand.source.summarize()
        expand?.let { queryParams["expand"] = it }

        val infoList = service.reserveVehicle(queryParams)
        // Stamp the list with params.path so it carries the same key the db getters query with.
        return (infoList as InfoList).copy(id = params.path)
    }
}
