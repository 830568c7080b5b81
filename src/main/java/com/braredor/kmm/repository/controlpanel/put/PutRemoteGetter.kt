/*
 * Builds the same optional filter as the post request, this time from put parameters. It sends the
 * filter to service.notifyUser for params.controlPanelId and returns the response as Any.
 */
package com.braredor.kmm.repository.controlpanel.put

import app.expand.ControlPanelExpand
import app.network.NotificationService2
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PutRemoteGetter(private val params: ParcelConfigs.PutParams, private val service: NotificationService2): ApiDataGetter() {

    override suspend fun fetch(): Any {
        // Unset parameters are left out of the filter.
        val filter = hashMapOf<String, Any?>()
        // These key names match those in PostRemoteGetter. Because the map is a HashMap, its entry
        // order does not follow insertion order.
        params.minPrice?.let { filter["min_price"] = it }
        params.maxDistance?.let { filter["max_distance"] = it }
        params.maxApplication?.let { filter["max_applications"] = it }
        params.categories?.let { filter["categories"] = it }
        params.addressId?.let { filter["address_id"] = it }
        params.isSybebexHiddenVisible?.let { filter["is_sybebex_hidden_visible"] = it }
        (params.value.source as ControlPanelExpand).summarize()?.let { path -> filter["expand"] = path }
        // The target id is passed as its own argument, not as a filter entry, so it is sent even
        // when every optional parameter is null.
        return service.notifyUser(params.controlPanelId, filter) as Any
    }

}
