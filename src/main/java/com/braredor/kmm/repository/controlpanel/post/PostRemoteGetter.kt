/*
 * Turns post parameters into a filter map and sends it through service.listNotifications,
 * returning the raw response as Any. Six optional parameters map to snake_case keys, and the
 * summarized source expand adds an "expand" key.
 */
package com.braredor.kmm.repository.controlpanel.post

import app.expand.ControlPanelExpand
import app.network.NotificationService2
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PostRemoteGetter(private val params: ParcelConfigs.PostParams, private val service: NotificationService2): ApiDataGetter() {

    override suspend fun fetch(): Any {
        // Only parameters that are set become filter entries, so unset ones are left out of the
        // request.
        val filter = hashMapOf<String, Any?>()
        // Example: minPrice 10 and maxDistance 5 with every other parameter null give min_price=10
        // and max_distance=5, plus expand if summarize returns a value.
        params.minPrice?.let { filter["min_price"] = it }
        params.maxDistance?.let { filter["max_distance"] = it }
        params.maxApplication?.let { filter["max_applications"] = it }
        params.categories?.let { filter["categories"] = it }
        params.addressId?.let { filter["address_id"] = it }
        params.isSybebexHiddenVisible?.let { filter["is_sybebex_hidden_visible"] = it }

        (params.value.source as ControlPanelExpand).summarize()?.let { path -> filter["expand"] = path }
        // The response is returned untyped; the local getter and result builder cast it to
        // ControlPanel later.
        return service.listNotifications(filter) as Any
    }

}
