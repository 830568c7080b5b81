package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.PlainPathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchUser
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import model.PersonInfo
import app.network.FeedbackSender

internal class KtorFacebookService(
    private val httpClient: HttpClient
) : FeedbackSender {
    /**
     * Params go URL-encoded rather than through setFormDataBody, and the reply is decoded as a
     * user.
     */
    override suspend fun sendFeedback(params: Map<String, Any?>): PersonInfo {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                // The path is fixed, so all input travels in the body.
                url(PlainPathUrlConfigurer("/user/facebook/connect"))
                setFormUrlEncodedBody(params)
                method = HttpMethod.Post
            },
            httpClient,
        ).execute()
        return response.fetchUser()
    }
}
