/*
 * Creates an address from a place lookup. It asks servicePlace.loadToken for the details of
 * params.placeId in the given session, turns them into an address map, adds the billing and
 * current flags and an optional expand, and returns what service.saveAll gives back for that map.
 */
package com.braredor.kmm.repository.address.post

import app.account.toAddressMap
import app.model.PlaceDetails
import app.network.StoreWriter
import app.network.TokenStore
import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class AddressPostPlaceFetcher(
    private val params: AddressConfigs.PostParams,
    private val service: StoreWriter,
    private val servicePlace: TokenStore,
    private val config: RemoteVersion,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val placeParams = hashMapOf<String, Any?>().apply {
            put("placeid", params.placeId)
            put("sessiontoken", params.sessionToken)
            put("key", config.version)
            put("fields", "address_components,formatted_address,geometry,name,place_id,url")
        }

        val placeDetails = servicePlace.loadToken(placeParams)
        // Drop null fields from the place details.
        val address = (placeDetails as PlaceDetails).toAddressMap()
            .mapNotNull { (k, v) -> v?.let { k to it } }
            .toMap(hashMapOf<String, Any>())
            .apply {
                // Both flags take the same params.isActive value, so the posted address is either
                // billing and current, or neither.
                put("is_billing", params.isActive)
                put("is_current", params.isActive)
            }
        // The expand key is added only when describe() returns a non-null value.
        params.expand.source.describe()?.let { address["expand"] = it }

        return service.saveAll(address)
    }
}
