/*
 * Reads one address from the local database by the requested id, expanded according to the front
 * part of the params' expand settings.
 */
package com.braredor.kmm.repository.address.get

import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.repository.data.getter.DbDataGetter

class AddressDbGetter(
    private val params: AddressConfigs.GetAddressParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    /**
     * The cast throws if params.expand.front is not an AddressExpand.
     */
    override suspend fun fetch(): Address? =
        ExpandedCodeResolver.findExpanded(
            daoProvider,
            params.addressId,
            params.expand.front as AddressExpand,
        )
}
