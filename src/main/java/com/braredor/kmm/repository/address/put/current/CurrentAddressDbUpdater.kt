package com.braredor.kmm.repository.address.put.current

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.update.PageUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the address the current-address put returned, with the source expand; a result read from the database is not written back. */
class CurrentAddressDbUpdater(
    private val params: AddressConfigs.PutCurrentParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        val address = result.data as Address? ?: return
        PageUpserter.save(daoProvider, address, params.expand.source as AddressExpand)
    }
}
