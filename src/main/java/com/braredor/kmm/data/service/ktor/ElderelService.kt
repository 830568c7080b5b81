/*
 * Sends each InvoiceService call as one request to a fixed endpoint through the shared HttpClient,
 * then maps the reply to a domain model. The URL configurer is chosen by whether the id sits in
 * the path and whether the data map travels with the URL. In the one POST, the map goes as a
 * form-urlencoded body instead. GET replies decode as InfoListSerial<UserSerial> and are converted
 * with toFull, while the PUT and POST replies go through fetchUser. The class keeps no state
 * beyond the client, so calls are independent and need no order.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.InfoListSerial
import app.serial.UserSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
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
import app.network.InvoiceService

/**
 * Implements InvoiceService over the elderel endpoints. Nothing is caught here, so request or
 * decoding failures reach the caller.
 */
internal class ElderelService(
    private val httpClient: HttpClient,
) : InvoiceService {

    /**
     * A null data map becomes an empty map via orEmpty, so the configurer always receives a map;
     * every method below does the same.
     */
    override suspend fun listInvoices(data: Map<String, Any?>?): InfoList {
        val httpResponse = httpClient.request {
            url(BodyUrlConfigurer("/pending_godchildren", data.orEmpty()))
            method = HttpMethod.Get
        }

        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }

    /**
     * invoiceId is interpolated straight into the path, so 42 gives /elderel/42, and
     * PathBodyUrlConfigurer receives both that path and the map.
     */
    override suspend fun payInvoice(invoiceId: Int, data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathBodyUrlConfigurer("/elderel/$invoiceId", data.orEmpty()))
            method = HttpMethod.Put
        }

        return httpResponse.fetchUser()
    }

    override suspend fun disputeInvoice(invoiceId: Int, data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathBodyUrlConfigurer("/pending_elderel/$invoiceId", data.orEmpty()))
            method = HttpMethod.Put
        }

        return httpResponse.fetchUser()
    }

    /**
     * The map goes as a form-urlencoded body here rather than to the configurer, and with no id
     * the plain path configurer is enough.
     */
    override suspend fun createInvoice(data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathUrlConfigurer("/elderel"))
            setFormUrlEncodedBody(data.orEmpty())
            method = HttpMethod.Post
        }

        return httpResponse.fetchUser()
    }

    override suspend fun voidInvoice(invoiceId: Int, data: Map<String, Any?>?): User {
        val httpResponse = httpClient.request {
            url(PathBodyUrlConfigurer("/suggested_elderel/$invoiceId", data.orEmpty()))
            method = HttpMethod.Put
        }

        return httpResponse.fetchUser()
    }

    /**
     * A GET whose reply decodes exactly like listInvoices, with invoiceId filling the user
     * segment, so 7 requests /user/7/godchildren.
     */
    override suspend fun resendInvoice(invoiceId: Int, data: Map<String, Any?>?): InfoList {
        val httpResponse = httpClient.request {
            url(BodyUrlConfigurer("/user/$invoiceId/godchildren", data.orEmpty()))
            method = HttpMethod.Get
        }

        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }
}
