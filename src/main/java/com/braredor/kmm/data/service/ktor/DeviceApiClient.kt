/*
 * Implements RouteService over an injected Ktor HttpClient: each route call becomes one request on
 * a /device path, and fetchDevice turns the response into a Device. The three methods share
 * nothing but the client, so they can be called in any order. Each one encodes its parameter map
 * differently: a form body, a JSON body, or handed to the URL configurer.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchDevice
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import app.network.RouteService
import app.model.Device

internal class DeviceApiClient(private val httpClient: HttpClient) : RouteService {

    override suspend fun planRoute(
        param: Map<String, Any?>
    ): Device {
        // planRoute is the only call without an id in the path, and it sends the map as a
        // form-urlencoded POST body.
        return httpClient.post {
            url(PathUrlConfigurer("/device"))
            setFormUrlEncodedBody(param)
        }
            .fetchDevice()
    }

    override suspend fun updateRoute(
        id: Int,
        param: Map<String, Any?>
    ): Device {
        // The id is put straight into the path, so id 7 targets "/device/7"; unlike planRoute, the
        // map goes out as a JSON body.
        return httpClient.put {
            url(UrlPathBlockTwo("/device/$id"))
            setJsonBody(param)
        }
            .fetchDevice()
    }

    override suspend fun cancelRoute(
        id: Int,
        param: Map<String, Any?>
    ): Device {
        // No body is set on this GET; the map is passed to BodyUrlConfigurer together with the
        // path instead.
        return httpClient.get {
            url(BodyUrlConfigurer("/device/$id", param))
        }
            .fetchDevice()
    }
}
