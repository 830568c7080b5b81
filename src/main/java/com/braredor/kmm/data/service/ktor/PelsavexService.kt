/*
 * Maps each ReviewService call onto an endpoint through the injected HttpClient. The two POST
 * methods send the data map as a form-urlencoded body to a fixed path and pass the response to
 * fetchUser. editReview instead issues a GET whose map goes to BodyUrlConfigurer, and it decodes a
 * list. Only the client is stored, so calls share no state and may come in any order.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.InfoListSerial
import app.serial.UserSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchUser
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import app.convert.toFull
import app.convert.toInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import model.InfoRequest
import app.model.InfoList
import app.model.User
import app.network.ReviewService

/**
 * Implements ReviewService over the pelsavex endpoints. Nothing is caught, so request and
 * decoding failures reach the caller.
 */
internal class PelsavexService(
    private val httpClient: HttpClient,
) : ReviewService {

    /**
     * Posts the map to /pelsavex/request and returns a single User rather than a list; a null map
     * is sent as an empty form.
     */
    override suspend fun listReviews(data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathUrlConfigurer("/pelsavex/request"))
            setFormUrlEncodedBody(data.orEmpty())
            method = HttpMethod.Post
        }

        return httpResponse.fetchUser()
    }

    override suspend fun postReview(data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathUrlConfigurer("/pending_pelsavex"))
            setFormUrlEncodedBody(data.orEmpty())
            method = HttpMethod.Post
        }

        return httpResponse.fetchUser()
    }

    override suspend fun editReview(invoiceId: Int, data: Map<String, Any?>?): InfoList {
        val httpResponse = httpClient.request {
            // invoiceId fills the user segment. The reply is decoded the same way as the elderel
            // listings.
            url(BodyUrlConfigurer("/user/$invoiceId/godparents", data.orEmpty()))
            method = HttpMethod.Get
        }

        // The body is decoded as InfoListSerial<UserSerial>, and toInfoList is handed toFull as
        // its conversion lambda to build the InfoList.
        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }
}
