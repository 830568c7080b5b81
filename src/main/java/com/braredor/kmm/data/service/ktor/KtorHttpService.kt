/*
 * Wraps a Ktor HttpClient as an HttpService and declares no members of its own.
 */
package com.braredor.kmm.data.service.ktor

import io.ktor.client.HttpClient
import network.HttpService

class KtorHttpService(private val httpClient: HttpClient) : HttpService
