/*
 * Implements ItemFetcher over Ktor by building one HTTP request per call against /sybebex routes
 * and passing each response to fetchSybebex. Most calls are form-encoded POSTs to an action
 * sub-path under the id. One GET hands its params to BodyUrlConfigurer instead of a body, and one
 * PUT sends them as JSON. The only state is the injected HttpClient, so calls are independent and
 * need no order.
 */
package com.braredor.kmm.data.service.ktor

import app.network.ItemFetcher
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchSybebex
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

/**
 * Each override maps to one /sybebex endpoint; the path and verb in its request block decide
 * the action, not the method name, and every response goes through fetchSybebex.
 */
class KtorSybebexService(private val httpClient: HttpClient) : ItemFetcher {

    /**
     * Posts params form-encoded to /sybebex/{id}/decline; the id is interpolated as is, so id -3
     * yields /sybebex/-3/decline.
     */
    override suspend fun fetchById(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            url(PathUrlConfigurer("/sybebex/$id/decline"))
            setFormUrlEncodedBody(params)
            method = HttpMethod.Post
        }.fetchSybebex()

    override suspend fun fetchByKey(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            // A GET with no body: params reach the request only through BodyUrlConfigurer,
            // alongside the path.
            url(BodyUrlConfigurer("/sybebex/$id", params))
            method = HttpMethod.Get
        }.fetchSybebex()

    override suspend fun fetchByOwner(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            url(PathUrlConfigurer("/sybebex/$id/end"))
            setFormUrlEncodedBody(params)
            method = HttpMethod.Post
        }.fetchSybebex()

    /**
     * The one call with no id, posting params to the /sybebex collection root.
     */
    override suspend fun fetchAll(params: Map<String, Any?>) =
        httpClient.request {
            url(PathUrlConfigurer("/sybebex"))
            setFormUrlEncodedBody(params)
            method = HttpMethod.Post
        }.fetchSybebex()

    override suspend fun fetchPage(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            // Only this request uses UrlPathBlockTwo and setJsonBody, sending params as a JSON PUT
            // to /sybebex/{id}.
            url(UrlPathBlockTwo("/sybebex/$id"))
            setJsonBody(params)
            method = HttpMethod.Put
        }.fetchSybebex()

    override suspend fun fetchNext(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            url(PathUrlConfigurer("/sybebex/$id/archive"))
            setFormUrlEncodedBody(params)
            method = HttpMethod.Post
        }.fetchSybebex()

    /**
     * Same shape as fetchNext, differing only in the /hide suffix.
     */
    override suspend fun fetchPrevious(id: Int, params: Map<String, Any?>) =
        httpClient.request {
            url(PathUrlConfigurer("/sybebex/$id/hide"))
            setFormUrlEncodedBody(params)
            method = HttpMethod.Post
        }.fetchSybebex()
}
