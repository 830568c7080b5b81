/*
 * Counts items under a parent by sending a PATCH to that parent's pay_day route and passing the
 * reply to fetchPayDay.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchPayDay
import com.braredor.kmm.data.service.ktor.client.setUrlParameters
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import app.network.ItemCounter

class PayDayService(private val httpClient: HttpClient) : ItemCounter {
    override suspend fun countMatching(parentId: Int, queryParams: Map<String, Any?>?) = httpClient.patch {
        url(UrlPathBlockTwo("/pay_day/$parentId"))
        // Null queryParams is first turned into an empty map.
        url.setUrlParameters(queryParams.orEmpty())
    }.fetchPayDay()
}
