/*
 * Implements EventRecorder over Ktor. Each method builds its own HttpRequestBuilder, sets a
 * /channel URL through a configurer and an HTTP method, executes it as an HttpStatement on the
 * injected client, and parses the response with fetchChannel. recordEvent POSTs its map as a
 * form-url-encoded body. recordEventFor sends a GET with its map.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchChannel
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.network.EventRecorder
import app.model.Channel
import io.ktor.client.request.HttpRequestBuilder

class KtorChannelApi(private val httpClient: HttpClient) : EventRecorder {
    override suspend fun recordEvent(requestData: Map<String, Any?>): Channel {
        // A new builder per call means only httpClient is shared, so concurrent calls never share
        // request state.
        val builder = HttpRequestBuilder()
        builder.url(PathUrlConfigurer("/channel"))
        builder.setFormUrlEncodedBody(requestData)
        builder.method = HttpMethod.Post
        // Nothing here catches errors, so any failure from execute or fetchChannel reaches the
        // caller.
        return HttpStatement(builder, httpClient).execute().fetchChannel()
    }

    override suspend fun recordEventFor(channelId: Int, data: Map<String, Any?>): Channel {
        val builder = HttpRequestBuilder()
        // No body is set here. Data goes to BodyUrlConfigurer with the path, and channelId is an
        // Int, so for example 42 yields "/channel/42".
        builder.url(BodyUrlConfigurer("/channel/$channelId", data))
        builder.method = HttpMethod.Get
        return HttpStatement(builder, httpClient).execute().fetchChannel()
    }
}
