/*
 * Writes an address from a non-database result into the local store. It uses the source part of
 * the expand settings, while the getters read with the front part.
 */
package com.braredor.kmm.repository.address.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.update.PageUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class AddressDbUpdater(
    private val params: AddressConfigs.GetAddressParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that was read from the database is not written back to it.
        if (result.origin == DataSource.DB) return
        // Null data ends the call without writing.
        val address = result.data as Address? ?: return
        PageUpserter.save(daoProvider, address, params.expand.source as AddressExpand)
    }
}
