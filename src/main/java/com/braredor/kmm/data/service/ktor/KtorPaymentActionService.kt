package com.braredor.kmm.data.service.ktor

import app.model.Charge
import app.model.PaymentIntent
import app.network.PaymentActionService
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchCharge
import com.braredor.kmm.data.service.ktor.client.fetchPaymentIntent
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class KtorPaymentActionService(private val httpClient: HttpClient) : PaymentActionService {

    /**
     *
     * [Endpoint] /charge/cash
     */
    override suspend fun postCash(params: Map<String, Any?>): Charge {
        val builder = HttpRequestBuilder()
        builder.url(PathUrlConfigurer("/charge/cash"))
        builder.setFormUrlEncodedBody(params)
        builder.method = HttpMethod.Post
        return HttpStatement(builder, httpClient).execute().fetchCharge()
    }

    /**
     *
     * [Endpoint] /payment_intent/{id}/cancel
     */
    override suspend fun cancelPaymentIntent(paymentIntentId: Int, params: Map<String, Any?>): PaymentIntent {
        val builder = HttpRequestBuilder()
        builder.url(PathUrlConfigurer("/payment_intent/$paymentIntentId/cancel"))
        builder.setFormUrlEncodedBody(params)
        builder.method = HttpMethod.Post
        return HttpStatement(builder, httpClient).execute().fetchPaymentIntent()
    }
}
