/*
 * Calls the remote updateById with the address id and a map of optional query parameters.
 */
package app.config.repository

import app.expand.AddressExpand
import app.network.StoreWriter
import com.braredor.kmm.data.config.AddressConfigs.PutInfoParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ConfigRemoteGetter(
    private val params: PutInfoParams,
    private val service: StoreWriter,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val apiParams = hashMapOf<String, String>()
        // Only non-null values become entries, so with codes "a" and floor null the map holds
        // codes and, if the expand gives a description, expand.
        params.codes?.run { apiParams["codes"] = this }
        params.floor?.run { apiParams["floor"] = this }
        (params.expand.source as AddressExpand).describe()?.run { apiParams["expand"] = this }
        return service.updateById(params.addressId, apiParams)
    }
}
