/*
 * Maps each AppLifecycle callback to a GET on a fixed /fake/ path through the injected HttpClient.
 * fetchResponseMessage reads each reply into the type imported as FakeErrorResponse. The client is
 * the only shared state, so callbacks may run in any order and each one issues exactly one
 * request.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.network.AppLifecycle
import model.Attribution as FakeErrorResponse

/**
 * Calls the server's fake endpoints, each one named after the HTTP status it answers with.
 */
internal class FakeErrorApiClient(private val httpClient: HttpClient) : AppLifecycle {

    override suspend fun onStart(): FakeErrorResponse {
        return httpClient.get {
            // Every call passes emptyMap(), so BodyUrlConfigurer gets the path and no extra
            // parameters.
            url(BodyUrlConfigurer("/fake/418", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onStop(): FakeErrorResponse {
        return httpClient.get {
            url(BodyUrlConfigurer("/fake/503", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onResume(): FakeErrorResponse {
        return httpClient.get {
            url(BodyUrlConfigurer("/fake/426", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onPause(): FakeErrorResponse {
        return httpClient.get {
            // This path carries a suffix after the status number, so it reaches a different
            // endpoint from onReset's plain "/fake/401".
            url(BodyUrlConfigurer("/fake/401_under_sixteen", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onLaunch(): FakeErrorResponse {
        return httpClient.get {
            url(BodyUrlConfigurer("/fake/402", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onLogout(): FakeErrorResponse {
        return httpClient.get {
            url(BodyUrlConfigurer("/fake/521", emptyMap()))
        }
            .fetchResponseMessage()
    }

    override suspend fun onReset(): FakeErrorResponse {
        return httpClient.get {
            // It shares the 401 status with onPause but uses the path without the suffix.
            url(BodyUrlConfigurer("/fake/401", emptyMap()))
        }
            .fetchResponseMessage()
    }
}
