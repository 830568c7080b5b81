/*
 * Implements ItemSyncer by fetching one page of unpaid days as a bare list of PayWeekSerial. The
 * converted items are then wrapped in an InfoList built here.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import app.convert.toDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import app.model.InfoList
import app.model.PayWeek
import app.network.ItemSyncer
import app.serial.PayWeekSerial

class UnpaidDayService(private val httpClient: HttpClient) : ItemSyncer {
    override suspend fun syncPage(pageIndex: Int, queryParams: Map<String, Any?>?): InfoList {
        val serial = httpClient.get {
            url(BodyUrlConfigurer("/sybebex/${pageIndex}/unpaid_days", queryParams.orEmpty()))
        }.body<List<PayWeekSerial>>()
        val infoList =  serial.map { it.toDomain() }
        // Ids are joined with commas, so ids 4 and 9 give "4,9".
        val infoText = infoList.joinToString(",", transform = { it.id.toString() })
        // The count is the size of this page's reply only.
        return InfoList("", infoList.size, null, false, infoList, infoText, null)
    }

}
