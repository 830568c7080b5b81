/*
 * Implements MessageSender with the same build, execute and parse steps, ending in
 * fetchSubscription. sendTo POSTs its map form-url-encoded to a per-id cancel path. sendAll sends
 * a GET to /subscription and gives its map to BodyUrlConfigurer.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchSubscription
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.network.MessageSender
import io.ktor.client.request.HttpRequestBuilder
import app.model.Subscription

class KtorSubscriptionApi(private val httpClient: HttpClient) : MessageSender {
    override suspend fun sendTo(id: Int, bodyData: Map<String, Any?>): Subscription {
        val builder = HttpRequestBuilder()
        // id is an Int placed straight into the path, so 7 gives "/subscription/7/cancel".
        builder.url(PathUrlConfigurer("/subscription/$id/cancel"))
        builder.setFormUrlEncodedBody(bodyData)
        builder.method = HttpMethod.Post
        return HttpStatement(builder, httpClient).execute().fetchSubscription()
    }

    override suspend fun sendAll(data: Map<String, Any?>): Subscription {
        val builder = HttpRequestBuilder()
        // No body is set here, so data reaches the request only through BodyUrlConfigurer.
        builder.url(BodyUrlConfigurer("/subscription", data))
        builder.method = HttpMethod.Get
        return HttpStatement(builder, httpClient).execute().fetchSubscription()
    }
}
