/*
 * Implements ItemSearcher on an injected Ktor HttpClient. Each search becomes a GET whose route
 * and query map pass through BodyUrlConfigurer. One page is fetched by its index, and the whole
 * set comes from a plural route.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchApplicationIntent
import app.convert.toDomain
import app.convert.toInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import app.model.ApplicationIntent
import app.model.InfoList
import app.network.ItemSearcher
import app.serial.ApplicationIntentSerial
import app.serial.InfoListSerial

class ApplicationIntentService(private val httpClient: HttpClient) : ItemSearcher {
    /**
     * pageIndex goes into the path, so 3 requests /application_intent/3. A null queryParams
     * becomes an empty map, so null and empty send the same request.
     */
    override suspend fun searchPage(pageIndex: Int, queryParams: Map<String, Any?>?) =
        httpClient.get {
            url(BodyUrlConfigurer("/application_intent/${pageIndex}", queryParams.orEmpty()))
        }.fetchApplicationIntent()
    override suspend fun searchAll(queryParams: Map<String, Any?>?): InfoList {
        // Unlike searchPage, this uses the plural route, decodes the reply directly into
        // InfoListSerial and maps every item with toDomain.
        val serial = httpClient.get {
            url(BodyUrlConfigurer("/application_intents", queryParams.orEmpty()))
        }.body<InfoListSerial<ApplicationIntentSerial>>()
        return serial.toInfoList("") { toDomain() }
    }

}
