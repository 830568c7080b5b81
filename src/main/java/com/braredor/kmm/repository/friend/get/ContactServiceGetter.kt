/*
 * Fetches one page of common friends for params.targetUserId through VehicleService.updateVehicle.
 * The page's id is then replaced by params.path, so that a later write and reread go through the
 * same storage key.
 */
package com.braredor.kmm.repository.friend.get

import app.model.InfoList
import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class ContactServiceGetter(
    private val params: FriendRepositoryConfig.GetCommonFriendParams,
    private val service: VehicleService,
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val queryParams = HashMap<String, Any>()
        // The starting_after and expand entries are added only when their values are non-null,
        // while limit is always sent.
        params.startingAfter?.let { queryParams["starting_after"] = it }
        queryParams["limit"] = params.limit

        val expand = params.expand.source.summarize()
        expand?.let { queryParams["expand"] = it }

        val targetUserId = params.targetUserId
        val infoList = service.updateVehicle(targetUserId, queryParams)
        // Stamp the list with params.path so it carries the key the db getters read with.
        return (infoList as InfoList).copy(id = params.path)
    }
}
