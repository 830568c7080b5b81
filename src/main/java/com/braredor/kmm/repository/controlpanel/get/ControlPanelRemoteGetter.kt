/*
 * Sends the remote control panel request through service.clearNotifications and returns the
 * response as Any. When the source expand's summarize result is non-null, it is added under the
 * "expand" key.
 */
package com.braredor.kmm.repository.controlpanel.get

import app.expand.ControlPanelExpand
import app.network.NotificationService2
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ControlPanelRemoteGetter(private val params: ParcelConfigs.GetParam, private val service: NotificationService2): ApiDataGetter() {

    override suspend fun fetch(): Any {
        val filter = hashMapOf<String, Any?>()
        (params.value.source as ControlPanelExpand).summarize()?.let { filter["expand"] = it }
        return service.clearNotifications(filter) as Any
    }

}
