/*
 * Reaches the /user/picture endpoints through one injected HttpClient, under SessionManager's
 * method names. Each method builds a single request from a path, a verb and either a body or query
 * parameters. It then hands the response to a parsing extension from the client package, or
 * decodes it as an InfoListSerial.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.InfoListSerial
import app.serial.PictureSerial
import com.braredor.kmm.data.service.ktor.client.fetchPicture
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.fetchUser
import com.braredor.kmm.data.service.ktor.client.setFormDataBody
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import app.convert.toDomain
import app.convert.toInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path
import app.network.SessionManager

internal class KtorPictureService(private val httpClient: HttpClient) : SessionManager {

    /**
     * POSTs details to /user/picture as a form-url-encoded body and reads the reply with
     * fetchUser.
     */
    override suspend fun openSession(details: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/user/picture")
            }
            setFormUrlEncodedBody(details)
            method = HttpMethod.Post
        }.fetchUser()

    /**
     * Uses the same path and verb as openSession, but sends multipart form data and parses the
     * reply with fetchPicture.
     */
    override suspend fun closeSession(sessionDetails: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/user/picture")
            }
            setFormDataBody(sessionDetails)
            method = HttpMethod.Post
        }.fetchPicture()

    override suspend fun renewSession(details: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/user/pictures")
                // Every entry becomes a query parameter via toString(), so a null value is sent as
                // the text "null" instead of being left out.
                details.forEach { (key, value) -> parameters.append(key, value.toString()) }
            }
            method = HttpMethod.Get
        }.body<InfoListSerial<PictureSerial>>().toInfoList("") { toDomain() }

    /**
     * PUTs the payload as JSON to the picture addressed by id.
     */
    override suspend fun checkSession(id: Int, payload: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/user/picture/$id")
            }
            setJsonBody(payload)
            method = HttpMethod.Put
        }.fetchPicture()

    /**
     * Sends a PATCH with no body to the id path and returns whatever fetchResponseMessage
     * extracts.
     */
    override suspend fun revokeSession(id: Int) =
        httpClient.request {
            url {
                path("/user/picture/$id")
            }
            method = HttpMethod.Patch
        }.fetchResponseMessage()
}
