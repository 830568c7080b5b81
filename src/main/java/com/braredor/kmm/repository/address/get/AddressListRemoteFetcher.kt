/*
 * Requests a page of addresses from the server through createItem with a query map. It returns the
 * InfoList with its id replaced by params.path.
 */
package com.braredor.kmm.repository.address.get

import app.expand.AddressExpand
import app.model.InfoList
import app.network.StoreWriter
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class AddressListRemoteFetcher(
    private val params: AddressConfigs.GetParams,
    private val service: StoreWriter,
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList =
        (
            service.createItem(
                HashMap<String, Any>().apply {
                    // The cursor is sent only when set.
                    params.startingAfter?.let { put("starting_after", it) }
                    (params.expand.source as AddressExpand).describe()?.let { put("expand", it) }
                    put("limit", params.limit)
                },
            ) as InfoList
        ).copy(id = params.path)
}
