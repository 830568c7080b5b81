package com.braredor.kmm.data.service.ktor

import app.model.InfoList
import app.convert.ItemListMapper
import app.convert.toPlaceDetails
import app.model.Sybebex
import app.network.CouponService
import app.serial.SybebexSerial
import app.serial.InfoListSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Whatever a method is named, its result is the sybebex list served at that method's path.
 */
class SybebexHistoryKtorService(
    private val httpClient: HttpClient,
) : CouponService {

    override suspend fun listCoupons(params: Map<String, Any?>): InfoList {
        // prepareRequest only builds the statement; no request is sent until execute is called
        // below.
        val response: HttpStatement = httpClient.prepareRequest {
            url(BodyUrlConfigurer("/babysittings_to_rate", params))
            method = HttpMethod.Post
        }
        // execute suspends until the response arrives; nothing here catches errors, so a transport
        // failure propagates to the caller.
        val httpResponse = response.execute()
        // The body is decoded as a list of SybebexSerial before mapping, so a response of
        // another shape fails here, not in the mapper.
        return httpResponse.call.body<InfoListSerial<SybebexSerial>>().let {
            // The lambda calls toPlaceDetails on its receiver; every method in this class uses the
            // same conversion.
            ItemListMapper.toDomain(it, "") { toPlaceDetails() }
        }
    }

    /**
     * Same steps as listCoupons; only the path differs.
     */
    override suspend fun applyCoupon(params: Map<String, Any?>): InfoList {
        val response: HttpStatement = httpClient.prepareRequest {
            url(BodyUrlConfigurer("/parent_sybebex_history_success", params))
            method = HttpMethod.Post
        }
        val httpResponse = response.execute()
        return httpResponse.call.body<InfoListSerial<SybebexSerial>>().let {
            ItemListMapper.toDomain(it, "") { toPlaceDetails() }
        }
    }

    override suspend fun validateCoupon(params: Map<String, Any?>): InfoList {
        val response: HttpStatement = httpClient.prepareRequest {
            url(BodyUrlConfigurer("/parent_sybebex_history_failed", params))
            method = HttpMethod.Post
        }
        val httpResponse = response.execute()
        return httpResponse.call.body<InfoListSerial<SybebexSerial>>().let {
            ItemListMapper.toDomain(it, "") { toPlaceDetails() }
        }
    }

    /**
     * Same steps again, with a path for a different role.
     */
    override suspend fun redeemCoupon(params: Map<String, Any?>): InfoList {
        val response: HttpStatement = httpClient.prepareRequest {
            url(BodyUrlConfigurer("/babysitter_sybebex_history", params))
            method = HttpMethod.Post
        }
        val httpResponse = response.execute()
        return httpResponse.call.body<InfoListSerial<SybebexSerial>>().let {
            ItemListMapper.toDomain(it, "") { toPlaceDetails() }
        }
    }
}
