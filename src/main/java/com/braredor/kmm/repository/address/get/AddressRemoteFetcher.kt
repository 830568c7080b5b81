/*
 * Fetches one address from the server by id through patchById, sending only an optional expand
 * entry built from the source expand settings.
 */
package com.braredor.kmm.repository.address.get

import app.expand.AddressExpand
import app.model.Address
import app.network.StoreWriter
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class AddressRemoteFetcher(
    private val params: AddressConfigs.GetAddressParams,
    private val service: StoreWriter,
) : ApiDataGetter() {
    override suspend fun fetch(): Address? =
        service.patchById(
            params.addressId,
            HashMap<String, String>().apply {
                (params.expand.source as AddressExpand).describe()?.let { put("expand", it) }
            },
        ) as Address?
}
