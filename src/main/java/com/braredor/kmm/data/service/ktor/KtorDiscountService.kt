/*
 * Implements ContactService with Ktor calls to discount endpoints, each taking a caller-supplied
 * parameter map. listContacts and addContact send the same GET to /discounts, with the parameters
 * passed to BodyUrlConfigurer. findContact POSTs them as a form body to a promo-code path built
 * from the id. Both list calls decode the body as InfoListSerial of DiscountSerial and convert it
 * to a domain list.
 */
package com.braredor.kmm.data.service.ktor

import app.model.Discount
import app.serial.InfoListSerial
import app.serial.DiscountSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchDiscount
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import app.convert.toDomain
import app.convert.toInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import app.network.ContactService

class KtorDiscountService(
    private val httpClient: HttpClient
) : ContactService {

    // Maps every serialized discount of the list to its domain model.
    override suspend fun listContacts(parameters: Map<String, Any?>) =
        httpClient.get {
            url(BodyUrlConfigurer("/discounts", parameters))
        }.body<InfoListSerial<DiscountSerial>>()
            .toInfoList("") { toDomain() }

    /**
     * Sends exactly the same request as listContacts, but leaves the response to fetchDiscount
     * instead of decoding it as a list.
     */
    override suspend fun addContact(parameters: Map<String, Any?>) =
        httpClient.get {
            url(BodyUrlConfigurer("/discounts", parameters))
        }.fetchDiscount()

    override suspend fun findContact(id: String, parameters: Map<String, Any?>) =
        httpClient.post {
            url(PathUrlConfigurer("/promo_code/$id/apply"))
            // Here the parameters go in the form-encoded body, while PathUrlConfigurer only
            // receives the path.
            setFormUrlEncodedBody(parameters)
        }.body<InfoListSerial<DiscountSerial>>()
            .toInfoList("") { toDomain() }
}
