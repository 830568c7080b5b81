/*
 * Sends an address deletion to the server by calling deleteById with the params' address id,
 * returning the service's response as is.
 */
package com.braredor.kmm.repository.address.delete

import app.network.StoreWriter
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class DeleteAddressRemote(
    private val params: AddressConfigs.DeleteParams,
    private val service: StoreWriter,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? = service.deleteById(params.addressId)
}
