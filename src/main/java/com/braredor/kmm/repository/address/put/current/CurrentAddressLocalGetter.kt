/*
 * Local side of making an address current. Before the update, loadLocal reads params.addressId
 * with the front expansion. After it, queryLocal reads back the address the update returned, and
 * falls back to the raw result when that lookup returns null.
 */
package com.braredor.kmm.repository.address.put.current

import app.dao.DaoProvider
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class CurrentAddressLocalGetter(
    private val params: AddressConfigs.PutCurrentParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun loadLocal(): Any? {
        return ExpandedCodeResolver.findExpanded(
            daoProvider = daoProvider,
            id = params.addressId,
            expand = params.expand.front,
        )
    }

    /**
     * The reload takes its id from the returned Address, not from params.addressId. A null result
     * gives a null id.
     */
    override suspend fun queryLocal(result: DataGetter.FetchResult): Any? {
        val updated = result.data as Address?
        return ExpandedCodeResolver.findExpanded(
            daoProvider = daoProvider,
            id = updated?.id,
            expand = params.expand.front,
        ) ?: result.data
    }
}
