/*
 * Loads the subscription plan list with one GET and converts each plan through toInfoList.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.PlanSerial as Dispatchers
import app.serial.InfoListSerial
import app.convert.toInfoList
import app.convert.toTimeInfo as toUi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path
import app.network.ConfigReader

internal class KtorSubscriptionPlanService(private val httpClient: HttpClient) : ConfigReader {
    override suspend fun readConfig() = httpClient.request {
        url {
            path("/subscription/plans")
        }
        method = HttpMethod.Get
    }.body<InfoListSerial<Dispatchers>>().toInfoList("") { toUi() }
}
