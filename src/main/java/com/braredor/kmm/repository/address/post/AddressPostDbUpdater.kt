package com.braredor.kmm.repository.address.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.update.PageUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the address the post returned, with the source expand; a result read from the database is not written back. */
class AddressPostDbUpdater(
    private val params: AddressConfigs.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        val address = result.data as Address? ?: return
        PageUpserter.save(daoProvider, address, params.expand.source as AddressExpand)
    }
}
