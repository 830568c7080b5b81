/*
 * Queries place autocomplete and place details with GET requests whose query strings are copied
 * from the given map. The replies are parsed by fetchPlacePredictions and fetchPlaceDetails, which
 * sit behind TokenStore's save and load names.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.fetchPlaceDetails
import com.braredor.kmm.data.service.ktor.client.fetchPlacePredictions
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path
import app.network.TokenStore

internal class KtorPlacesService(private val httpClient: HttpClient) : TokenStore {

    override suspend fun saveToken(details: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/maps/api/place/autocomplete/json")
                // A null value is appended as the text "null", because toString() is called on
                // every entry.
                details.forEach { (key, value) -> parameters.append(key, value.toString()) }
            }
            method = HttpMethod.Get
        }.fetchPlacePredictions()

    override suspend fun loadToken(details: Map<String, Any?>) =
        httpClient.request {
            url {
                path("/maps/api/place/details/json")
                // This is the same query building as in saveToken, so the same handling of null
                // values applies.
                details.forEach { (key, value) -> parameters.append(key, value.toString()) }
            }
            method = HttpMethod.Get
        }.fetchPlaceDetails()
}
