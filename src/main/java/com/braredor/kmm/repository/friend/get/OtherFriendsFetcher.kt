/*
 * Loads a page of friends over the network using the friend params. Unlike the company and
 * Facebook fetchers, it sends no provider flag, only the cursor, limit and expand. The returned
 * list is relabelled with params.path.
 */
package com.braredor.kmm.repository.friend.get

import app.expand.UserExpand
import app.model.InfoList
import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class OtherFriendsFetcher(
    private val params: FriendRepositoryConfig.GetFriendParams,
    private val service: VehicleService
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val paramsMap = hashMapOf<String, Any>().apply {
            // The cursor is sent only when set, so a request without one omits starting_after.
            params.startingAfter?.run { put("starting_after", this) }
            put("limit", params.limit)
            (params.value.source as UserExpand).summarize()?.run { put("expand", this) }
        }

        return (service.inspectVehicle(paramsMap) as InfoList).copy(id = params.path)
    }
}
