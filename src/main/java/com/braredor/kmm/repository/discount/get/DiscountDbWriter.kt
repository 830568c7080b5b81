/*
 * Stores a fetched discount in the local database together with the expansions named by
 * params.expand.source.
 */
package com.braredor.kmm.repository.discount.get

import app.dao.DaoProvider
import app.expand.DiscountExpand
import app.contacts.DataFetcher
import model.Discount
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.update.saveWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DiscountDbWriter(
    private val params: DiscountRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the database is not written back.
        if (result.origin == DataSource.DB) return

        // Null data has nothing to store and is skipped; any other data is handed to
        // saveWithExpands without being checked or converted here.
        result.data?.let { data ->
            daoProvider.saveWithExpands(data, params.expand.source)
        }
    }
}
