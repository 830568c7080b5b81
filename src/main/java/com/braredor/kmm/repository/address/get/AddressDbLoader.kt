/*
 * Serves a single address from the database in two ways. loadFromDb looks it up by the requested
 * id. refreshFromDb looks it up by the id of the address a fetch returned, so callers get the
 * stored expanded copy.
 */
package com.braredor.kmm.repository.address.get

import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class AddressDbLoader(
    private val params: AddressConfigs.GetAddressParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun loadFromDb(): Address? =
        ExpandedCodeResolver.findExpanded(
            daoProvider,
            params.addressId,
            params.expand.front as AddressExpand,
        )

    /**
     * Null fetched data passes a null id. When the lookup gives null, the fetched data itself is
     * returned unchanged.
     */
    override suspend fun refreshFromDb(result: DataGetter.FetchResult): Address? =
        ExpandedCodeResolver.findExpanded(
            daoProvider,
            (result.data as Address?)?.id,
            params.expand.front as AddressExpand,
        ) ?: result.data
}
