/*
 * Sends device-info maps to the /control_panel endpoint through the injected HttpClient, one
 * request per NotificationService2 call. Each call uses its own HTTP verb and its own way of
 * attaching the map. Every response is handed to fetchControlPanel, whose result is returned as
 * Any.
 */
package com.braredor.kmm.data.service.ktor

import app.network.NotificationService2
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchControlPanel
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

class ControlPanelClient constructor(
        private val httpClient: HttpClient,
) : NotificationService2 {

    /**
     * Sent as POST; deviceInfo is passed only to BodyUrlConfigurer, and no body is set in this
     * method.
     */
    override suspend fun clearNotifications(deviceInfo: Map<String, Any?>): Any = httpClient.request {
        url(BodyUrlConfigurer("/control_panel", deviceInfo))
        method = HttpMethod.Post
    }.fetchControlPanel()

    override suspend fun listNotifications(deviceInfo: Map<String, Any?>): Any = httpClient.request {
        url(PathUrlConfigurer("/control_panel"))
        // The map is sent form-url-encoded, and the request goes out as PATCH rather than GET.
        setFormUrlEncodedBody(deviceInfo)
        method = HttpMethod.Patch
    }.fetchControlPanel()

    // userId is not part of the request; the endpoint is always /control_panel.
    override suspend fun notifyUser(userId: Int, deviceInfo: Map<String, Any?>): Any = httpClient.request {
        url(UrlPathBlockTwo("/control_panel"))
        // Sent as DELETE that still carries a JSON body built from deviceInfo.
        setJsonBody(deviceInfo)
        method = HttpMethod.Delete
    }.fetchControlPanel()

}
