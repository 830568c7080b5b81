/*
 * Implements MessageReader with one Ktor call. readMessages POSTs its map as a form-url-encoded
 * body to /charter/sign on the injected client and turns the response into a Charter with
 * fetchCharter.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchCharter
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.network.MessageReader
import io.ktor.client.request.HttpRequestBuilder
import app.model.Charter

class KtorCharterApi(private val httpClient: HttpClient): MessageReader {

      override suspend fun readMessages(bodyData: Map<String, Any?>): Charter {
          // The builder is local to the call, so the client is the only state shared between
          // calls.
          val builder = HttpRequestBuilder()
          builder.url(PathUrlConfigurer("/charter/sign"))
          builder.setFormUrlEncodedBody(bodyData)
          builder.method = HttpMethod.Post
          return HttpStatement(builder, httpClient).execute().fetchCharter()
      }
}
