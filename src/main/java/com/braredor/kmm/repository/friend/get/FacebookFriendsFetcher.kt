/*
 * Loads one page of Facebook friends over the network: the Facebook params become a query map, the
 * service is called with it, and the returned list is copied with params.path as its id.
 */
package com.braredor.kmm.repository.friend.get

import app.expand.UserExpand
import app.model.InfoList
import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class FacebookFriendsFetcher(
    private val params: FriendRepositoryConfig.GetFacebookParams,
    private val service: VehicleService
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val paramsMap = hashMapOf<String, Any>().apply {
            put("prov_facebook", 1)
            // starting_after is added only when a cursor is set, so a request without a cursor
            // leaves the key out.
            params.startingAfter?.run { put("starting_after", this) }
            put("limit", params.limit)
            (params.value.source as UserExpand).summarize()?.run { put("expand", this) }
        }

        return (service.addVehicle(paramsMap) as InfoList).copy(id = params.path)
    }
}
