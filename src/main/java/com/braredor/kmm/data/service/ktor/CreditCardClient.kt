/*
 * Maps DriverService calls onto requests against /credit_card through the injected HttpClient.
 * Three calls send deviceInfo with POST, PATCH or DELETE and read the reply with fetchCreditCard.
 * getDriver instead issues a GET with no map content and reads its reply with
 * fetchResponseMessage. Numeric ids are interpolated into the path unchanged.
 */
package com.braredor.kmm.data.service.ktor

import app.network.DriverService
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchCreditCard
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

class CreditCardClient constructor(
        private val httpClient: HttpClient,
) : DriverService {

    /**
     * Sent as POST, with deviceInfo handed to BodyUrlConfigurer rather than set as a body here.
     */
    override suspend fun goOffline(deviceInfo: Map<String, Any?>): Any = httpClient.request {
        url(BodyUrlConfigurer("/credit_card", deviceInfo))
        method = HttpMethod.Post
    }.fetchCreditCard()

    override suspend fun goOnline(deviceInfo: Map<String, Any?>): Any = httpClient.request {
        url(PathUrlConfigurer("/credit_card"))
        setFormUrlEncodedBody(deviceInfo)
        method = HttpMethod.Patch
    }.fetchCreditCard()

    /**
     * driverId becomes a path segment, so 42 gives /credit_card/42. An empty map is passed
     * alongside the path, and get supplies the GET verb.
     */
    override suspend fun getDriver(driverId: Int): Any = httpClient.get {
        url(PathBodyUrlConfigurer("/credit_card/$driverId", emptyMap()))
    }.fetchResponseMessage()

    override suspend fun acceptTrip(tripId: Int, deviceInfo: Map<String, Any?>): Any = httpClient.request {
        // tripId goes into the path, so 7 gives /credit_card/7, and deviceInfo travels as a JSON
        // body on a DELETE.
        url(UrlPathBlockTwo("/credit_card/$tripId"))
        setJsonBody(deviceInfo)
        method = HttpMethod.Delete
    }.fetchCreditCard()

}
