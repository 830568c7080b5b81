/*
 * Fetches three lists over GET, each from its own path, and turns the decoded body into an
 * InfoList. Every method passes the caller's params to BodyUrlConfigurer, runs one request on the
 * shared HttpClient and decodes the response as an InfoListSerial. payNow and listPayments decode
 * ChannelSerial items and give toSummary to toInfoList as the mapper, while refundPayment decodes
 * SybebexSerial items. No method keeps state between calls, so they can run in any order.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import app.convert.toInfoList
import app.convert.toPlaceDetails
import app.convert.toSummary
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.model.InfoList
import app.network.PaymentService
import app.serial.SybebexSerial
import app.serial.ChannelSerial
import app.serial.InfoListSerial

internal class KtorChannelService(
    private val httpClient: HttpClient
) : PaymentService {
    /**
     * Sends GET to /channels_bs with params handed to BodyUrlConfigurer; if the body does not
     * decode as InfoListSerial<ChannelSerial>, the body call fails with an exception.
     */
    override suspend fun payNow(params: Map<String, Any?>): InfoList {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(BodyUrlConfigurer("/channels_bs", params))
                method = HttpMethod.Get
            },
            httpClient,
        ).execute()
        return response.body<InfoListSerial<ChannelSerial>>().toInfoList("") {
            toSummary()
        }
    }

    override suspend fun refundPayment(params: Map<String, Any?>): InfoList {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(BodyUrlConfigurer("/channels_pa", params))
                method = HttpMethod.Get
            },
            httpClient,
        ).execute()
        // Unlike the other two calls, this body is decoded as SybebexSerial and mapped with
        // toPlaceDetails, which gives an InfoList.
        return response.body<InfoListSerial<SybebexSerial>>().toInfoList("") {
            toPlaceDetails()
        }
    }

    /**
     * Same request shape and decoding as payNow; only the /channels path differs.
     */
    override suspend fun listPayments(params: Map<String, Any?>): InfoList {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(BodyUrlConfigurer("/channels", params))
                method = HttpMethod.Get
            },
            httpClient,
        ).execute()
        return response.body<InfoListSerial<ChannelSerial>>().toInfoList("") {
            toSummary()
        }
    }
}
