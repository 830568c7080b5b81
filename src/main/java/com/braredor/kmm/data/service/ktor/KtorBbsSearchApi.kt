/*
 * Runs a search by POSTing the given parameters to "/search" with the injected client, then
 * returns the decoded user list converted with toFull.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.InfoListSerial
import app.serial.UserSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import app.convert.toFull
import app.convert.toInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import app.network.EventSender

class KtorBbsSearchApi(private val httpClient: HttpClient) : EventSender {

    override suspend fun sendEvent(params: Map<String, Any?>): Any {
        val httpResponse = httpClient.post {
            url(BodyUrlConfigurer("/search", params))
        }
        // A body that does not fit InfoListSerial<UserSerial> makes decoding throw, and nothing
        // here catches it.
        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }
}
