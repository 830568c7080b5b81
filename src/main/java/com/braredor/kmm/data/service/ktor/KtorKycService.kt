/*
 * Implements QueryLoaderOne by posting params as a form-data body to /kyc, with the URL set
 * through UrlPathBlockOne. It returns whatever fetchKyc extracts from the response.
 */
package com.braredor.kmm.data.service.ktor

import app.network.QueryLoaderOne
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockOne
import com.braredor.kmm.data.service.ktor.client.fetchKyc
import com.braredor.kmm.data.service.ktor.client.setFormDataBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class KtorKycService(
    private val httpClient: HttpClient
) : QueryLoaderOne{


    /**
     * The request is built fresh on each call. fetchKyc reads the response only after execute has
     * completed.
     */
    override suspend fun loadByParams(params: Map<String, Any?>): Any? = HttpStatement(
            HttpRequestBuilder().apply{
                url(UrlPathBlockOne("/kyc"))
                setFormDataBody(params)
                method = HttpMethod.Post
            },
            httpClient,
        )
        .execute()
        .fetchKyc()

}
