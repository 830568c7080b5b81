/*
 * Reads a paged discount list from the local store: queryPagedList selects entries by key, limit
 * and filter, and each id it yields is turned into a discount with the params.expand.front
 * expansions. fetchAll keys the query by params.path, and refresh keys it by the id of the earlier
 * list.
 */
package com.braredor.kmm.repository.discount.get

import controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.DiscountExpand
import model.Discount
import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.query.findWithExpands
import com.braredor.kmm.db.query.queryPagedList
import com.braredor.kmm.repository.data.getter.DataGetter

class DiscountListCacheGetter(
    private val params: DiscountRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchAll(): InfoList? {
        return daoProvider.queryPagedList(params.path, params.limit, params.filter) { id ->
            daoProvider.findWithExpands(id, params.expand.front)
        }
    }

    override suspend fun refresh(result: DataGetter.FetchResult): InfoList? {
        val data = daoProvider.queryPagedList((result.data as InfoList?)?.id, params.limit, params.filter) { id ->
            daoProvider.findWithExpands(id, params.expand.front)
        }
        // When the query returns null, the earlier result's data is kept, so a failed lookup
        // leaves the previous list in place.
        return data ?: result.data
    }
}
