/*
 * Implements AccountStore on one shared Ktor HttpClient. Each method builds one request in the
 * builder lambda, sends it and converts the reply.
 */
package com.braredor.kmm.data.service.ktor

import app.convert.toContact
import app.convert.toDomain
import app.network.AccountStore
import app.serial.InfoListSerial
import app.serial.ReviewSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchReview
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

class KtorReviewApi(
  private val httpClient: HttpClient,
) : AccountStore {

  override suspend fun saveAccount(
    data: Map<String, Any?>
  ) = httpClient.request {
    url(BodyUrlConfigurer(
      path = "/reviews",
      body = data
    ))
    method = HttpMethod.Patch
  }.body<InfoListSerial<ReviewSerial>>().toDomain(
    itemMapper = { toContact() },
    emptyItem = "",
  )

  override suspend fun loadAccount(
    param: Map<String, Any?>
  ) = httpClient.request {
    // Loading posts to /review with the param map form-encoded, while saveAccount uses /reviews.
    url(PathUrlConfigurer(path = "/review"))
    setFormUrlEncodedBody(body = param)
    method = HttpMethod.Post
  }.fetchReview()
}
