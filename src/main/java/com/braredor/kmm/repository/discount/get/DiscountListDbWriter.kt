/*
 * Writes a fetched discount list to the local database. saveList gets a callback that stores a
 * single discount with the params.expand.source expansions, so the discounts are saved along with
 * their expansions as well as the list itself.
 */
package com.braredor.kmm.repository.discount.get

import app.dao.DaoProvider
import app.expand.DiscountExpand
import app.contacts.DataFetcher
import model.Discount
import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.update.saveList
import com.braredor.kmm.db.update.saveWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DiscountListDbWriter(
    private val params: DiscountRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the database is not written back.
        if (result.origin == DataSource.DB) return

        // Null data is skipped, and lists read from the database have already returned, so
        // saveList only sees data from another origin.
        result.data?.let { data ->
            daoProvider.saveList(data) { discount ->
                daoProvider.saveWithExpands(discount, params.expand.source)
            }
        }
    }
}
