/*
 * Builds a query map from the request params and the configured version, sends it through
 * service.saveToken, and wraps the returned places into one InfoList keyed by params.endpoint.
 */
package com.braredor.kmm.repository.place.get

import app.model.InfoList
import app.network.TokenStore
import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.data.config.PlaceRepositoryConfig.PlaceGetParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PlaceGeocodeGetter(
    private val params: PlaceGetParams,
    private val service: TokenStore,
    private val config: RemoteVersion
): ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val query = hashMapOf<String, Any?>()
        // Only filtering requests are narrowed to the address type.
        if (params.isFiltering) {
            query["types"] = "address"
        }
        query["input"] = params.input
        query["sessiontoken"] = params.sessionToken
        query["key"] = config.version
        // A blank location bias is left out of the query rather than sent empty.
        if (params.locationBias.isNotBlank()) {
            query["locationbias"] = params.locationBias
        }

        query["fields"] = "address_components"

        // The unchecked cast only checks for a List; an element of the wrong type fails later,
        // when joinToString reads its id.
        @Suppress("UNCHECKED_CAST")
        val response = service.saveToken(query) as List<app.model.Place>
        // The whole response becomes one page, so hasMore is false and totalCount is its size.
        // Places with ids a and b give dataIds "a,b".
        return InfoList(
            id = params.endpoint,
            totalCount = response.size,
            activeTotalCount = null,
            hasMore = false,
            data = response,
            dataIds = response.joinToString(",") { it.id },
            dataOrderedIds = null
        )
    }
}
