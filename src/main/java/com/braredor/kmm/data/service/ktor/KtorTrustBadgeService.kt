/*
 * Fetches trust badge data with one GET to /trust_badges, building the query from the payload map
 * and parsing the reply with fetchBadgeTrust. This happens under TokenRefresher's refreshToken
 * name.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.fetchBadgeTrust
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path
import app.network.TokenRefresher

internal class KtorTrustBadgeService(private val httpClient: HttpClient) : TokenRefresher {

    /**
     * Sends every non-null payload entry as a GET query parameter using toString().
     */
    override suspend fun refreshToken(payload: Map<String, Any?>) = httpClient.request {
        url {
            path("/trust_badges")
            // Dropping null values here differs from the picture and places services, which send
            // them as the text "null".
            payload.forEach { (key, value) -> if (value != null) parameters.append(key, value.toString()) }
        }
        method = HttpMethod.Get
    }.fetchBadgeTrust()
}
