/*
 * Implements BookingService on top of an injected Ktor HttpClient. Each method builds a new
 * HttpRequestBuilder, gives a path (and sometimes the body map) to a URL configurer, and may
 * attach a form or JSON body. It then sets the HTTP method, runs the request through
 * HttpStatement, and turns the response into a result with fetchUser or fetchResponseMessage. The
 * client is the only state the calls share, and no call depends on another having run first.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.fetchUser
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.network.BookingService

class KtorBookingService(
    private val httpClient: HttpClient,
) : BookingService {
    /**
     * Sends a GET to /user/{userId}; the body map goes only to PathBodyUrlConfigurer and is never
     * set as a request body.
     */
    override suspend fun bookRide(
        userId: Int,
        body: Map<String, Any?>,
    ): Any? {
        val path = "/user/$userId"
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathBodyUrlConfigurer(path, body))
        builder.method = HttpMethod.Get
        // execute() sends the request and suspends until the response arrives; the same
        // build-then-execute steps repeat in every method below.
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }

    /**
     * POSTs the body form-url-encoded to /user/{userId}/login; for example, userId 7 gives
     * "/user/7/login".
     */
    override suspend fun cancelRide(
        userId: Int,
        body: Map<String, Any?>,
    ): Any? {
        val path = "/user/$userId/login"
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathUrlConfigurer(path))
        builder.setFormUrlEncodedBody(body)
        builder.method = HttpMethod.Post
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }

    /**
     * Same GET pattern as bookRide but on the fixed path "/user", with no id segment.
     */
    override suspend fun quoteRide(
        body: Map<String, Any?>,
    ): Any? {
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathBodyUrlConfigurer("/user", body))
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }

    /**
     * POSTs a form-url-encoded body to a fixed path, so no id is needed.
     */
    override suspend fun listRides(
        body: Map<String, Any?>,
    ): Any? {
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathUrlConfigurer("/user/authWithFirebase"))
        builder.setFormUrlEncodedBody(body)
        builder.method = HttpMethod.Post
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }

    override suspend fun confirmRide(body: Map<String, Any?>): Any? {
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathUrlConfigurer("/user/telephone/verify"))
        builder.setFormUrlEncodedBody(body)
        builder.method = HttpMethod.Post
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }

    /**
     * Issues a DELETE to /user/{userId} with an empty map, and returns fetchResponseMessage's
     * result instead of fetchUser's.
     */
    override suspend fun getRide(userId: Int): Any? {
        val path = "/user/$userId"
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(BodyUrlConfigurer(path, emptyMap()))
        builder.method = HttpMethod.Delete
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchResponseMessage()
    }

    /**
     * Sends a GET to /user/logout with no parameters; the result comes from fetchResponseMessage.
     */
    override suspend fun currentRide(): Any? {
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(PathBodyUrlConfigurer("/user/logout", emptyMap()))
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchResponseMessage()
    }

    /**
     * The only method here that uses PUT and a JSON body (setJsonBody); the path "/user" goes
     * through UrlPathBlockTwo.
     */
    override suspend fun rateRide(
        body: Map<String, Any?>,
    ): Any? {
        val builder = io.ktor.client.request.HttpRequestBuilder()
        builder.url(UrlPathBlockTwo("/user"))
        builder.setJsonBody(body)
        builder.method = HttpMethod.Put
        val response = HttpStatement(builder, httpClient).execute()
        return response.fetchUser()
    }
}
