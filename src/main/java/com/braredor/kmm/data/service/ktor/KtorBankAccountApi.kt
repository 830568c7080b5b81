/*
 * Implements ConfigWriter over one shared Ktor HttpClient. Each suspend method sets up a single
 * request in the builder lambda, choosing a URL configurer, an optional body and an HTTP method.
 * It then awaits the response and passes it to a parsing extension that supplies the return value.
 */
package com.braredor.kmm.data.service.ktor

import app.network.ConfigWriter
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchBankAccount
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

class KtorBankAccountApi(
  private val httpClient: HttpClient,
): ConfigWriter {

  override suspend fun writeConfig(
    appConfig: Map<String, Any?>
  ) = httpClient.request {
    url(PathUrlConfigurer(path = "/bank_account"))
    // Here appConfig goes through setFormUrlEncodedBody rather than through the URL configurer,
    // unlike mergeConfig.
    setFormUrlEncodedBody(body = appConfig)
    method = HttpMethod.Post
  }.fetchBankAccount()

  override suspend fun writeFlag(
    id: Int
  ) = httpClient.request {
    // The id is put into the path, so writeFlag(7) targets /bank_account/7, with an empty body
    // map.
    url(
      PathBodyUrlConfigurer(
        path = "/bank_account/$id",
        body = emptyMap(),
      ),
    )
    method = HttpMethod.Put
  }.fetchResponseMessage()

  override suspend fun mergeConfig(
    config: Map<String, Any?>
  ) = httpClient.request {
    url(BodyUrlConfigurer(
      path = "/bank_account",
      body = config
    ))
    method = HttpMethod.Patch
  }.fetchBankAccount()
}
