/*
 * Sends one request per method to paths under /child and decodes the response with a shared
 * helper. getLocation sends a DELETE for the given id with an empty params map and returns a
 * ResponseMessage. updateLocation (POST to /child) and trackLocation (PUT to /child/{id}) send
 * params as form data and return a Child through fetchChild. Each call builds a fresh request and
 * runs it on the injected HttpClient, with no state kept between calls.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockOne
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockThree
import com.braredor.kmm.data.service.ktor.client.fetchChild
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.setFormDataBody
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.model.Child
import model.Attribution as ResponseMessage
import app.network.LocationService

internal class KtorChildService(
    private val httpClient: HttpClient
) : LocationService {
    override suspend fun getLocation(id: Int): ResponseMessage {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(BodyUrlConfigurer("/child/$id", emptyMap()))
                method = HttpMethod.Delete
            },
            httpClient,
        ).execute()
        return response.fetchResponseMessage()
    }

    override suspend fun updateLocation(params: Map<String, Any?>): Child {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(UrlPathBlockOne("/child"))
                // Params go into a form-data body rather than the URL configurer, unlike
                // getLocation, whose map is empty.
                setFormDataBody(params)
                method = HttpMethod.Post
            },
            httpClient,
        ).execute()
        return response.fetchChild()
    }

    override suspend fun trackLocation(id: Int, params: Map<String, Any?>): Child {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(UrlPathBlockThree("/child/$id"))
                setFormDataBody(params)
                method = HttpMethod.Put
            },
            httpClient,
        ).execute()
        return response.fetchChild()
    }
}
