/*
 * Implements QueryLoaderTwo by posting the given params as a form-urlencoded body to the /abuse
 * path. It returns whatever fetchAbuse extracts from the response.
 */
package com.braredor.kmm.data.service.ktor

import app.network.QueryLoaderTwo
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchAbuse
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class KtorAbuseService(
    private val httpClient: HttpClient
) : QueryLoaderTwo{


    /**
     * A fresh HttpStatement is built on each call, so every call sends exactly one request.
     * execute suspends until the response arrives, and only then does fetchAbuse read it.
     */
    override suspend fun loadByParams(params: Map<String, Any?>): Any? =
        HttpStatement(
            HttpRequestBuilder().apply{
                url(PathUrlConfigurer("/abuse"))
                setFormUrlEncodedBody(params)
                method = HttpMethod.Post
        },
            httpClient,
            ).execute().fetchAbuse()

}
