/*
 * Implements ItemLoader by sending Ktor requests to /payment_intent endpoints through the injected
 * HttpClient. Each method follows the same order: build a fresh HttpRequestBuilder, set the URL
 * through one of the client URL configurers, attach a body where one is sent, set the HTTP method,
 * then execute an HttpStatement and pass the response to fetchPaymentIntent. Only the client is
 * shared between calls.
 */
package com.braredor.kmm.data.service.ktor

import app.network.ItemLoader
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchPaymentIntent
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Each ItemLoader method targets one fixed endpoint under /payment_intent and returns fetchPaymentIntent's
 * output unchanged.
 */
class PaymentIntentApiImpl(private val httpClient: HttpClient) : ItemLoader {


    /**
     *
     * [Endpoint] /payment_intent/{page}
     */
    override suspend fun loadPage(page: Int, params: Map<String, Any?>): Any?                      {

        // The page number is placed into the path without checks, so page 3 gives
        // "/payment_intent/3" and a negative page goes through as it is.
        val path = "/payment_intent/$page"

        // A new builder per call keeps one request's body and method from carrying into the next.
        val builder = HttpRequestBuilder()

        builder.url(UrlPathBlockTwo(path))

        // Only this loader sends params as JSON; the free, sybebex and subscription loaders
        // send form-url-encoded bodies.
        builder.setJsonBody(params)

        builder.method = HttpMethod.Put

        val response = HttpStatement(builder, httpClient).execute()

        // The result is typed Any?, so callers must cast whatever fetchPaymentIntent produces.
        return response.fetchPaymentIntent()
    }


    /**
     *
     * [Endpoint] /payment_intent/free
     */
    override suspend fun loadAll(params: Map<String, Any?>): Any?                      {

        val builder = HttpRequestBuilder()

        builder.url(PathUrlConfigurer("/payment_intent/free"))

        // Params are sent form-url-encoded to the fixed "free" path, with no page segment.
        builder.setFormUrlEncodedBody(params)

        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()

        return response.fetchPaymentIntent()
    }


    /**
     *
     * [Endpoint] /payment_intent/sybebex
     */
    override suspend fun loadLatest(params: Map<String, Any?>): Any?                      {

        val builder = HttpRequestBuilder()

        builder.url(PathUrlConfigurer("/payment_intent/sybebex"))

        builder.setFormUrlEncodedBody(params)

        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()

        return response.fetchPaymentIntent()
    }


    /**
     *
     * [Endpoint] /payment_intent/{page}, parameters passed to the URL configurer
     */
    override suspend fun loadRange(page: Int, params: Map<String, Any?>): Any?                      {

        val path = "/payment_intent/$page"

        val builder = HttpRequestBuilder()

        // This is the same path as loadPage, but here params go to the URL configurer instead of a
        // body, and the request is a GET rather than a PUT.
        builder.url(BodyUrlConfigurer(path, params))

        builder.method = HttpMethod.Get

        val response = HttpStatement(builder, httpClient).execute()

        return response.fetchPaymentIntent()
    }


    /**
     *
     * [Endpoint] /payment_intent/subscription
     */
    override suspend fun loadCached(params: Map<String, Any?>): Any?                      {

        val builder = HttpRequestBuilder()

        builder.url(PathUrlConfigurer("/payment_intent/subscription"))

        builder.setFormUrlEncodedBody(params)

        builder.method = HttpMethod.Post

        val response = HttpStatement(builder, httpClient).execute()

        // Like the other loaders, this returns the parsed response as it is, with no handling of
        // its own for failed requests.
        return response.fetchPaymentIntent()
    }
}
