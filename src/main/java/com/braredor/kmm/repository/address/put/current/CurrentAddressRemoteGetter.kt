/*
 * Sends an update that marks params.addressId as both billing and current, and returns the result
 * of service.updateById.
 */
package com.braredor.kmm.repository.address.put.current

import app.network.StoreWriter
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class CurrentAddressRemoteGetter(
    private val params: AddressConfigs.PutCurrentParams,
    private val service: StoreWriter,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val address = hashMapOf<String, Any?>().apply {
            put("is_billing", true)
            put("is_current", true)
            // The expand key is left out entirely when describe() returns null.
            params.expand.source.describe()?.let { put("expand", it) }
        }
        return service.updateById(params.addressId, address)
    }
}
