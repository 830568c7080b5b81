/*
 * Loads a paged discount list from the local database by params.path and params.limit, turning
 * each id into a discount with the params.expand.front expansions.
 */
package com.braredor.kmm.repository.discount.get

import app.dao.DaoProvider
import app.expand.DiscountExpand
import model.Discount
import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.query.findWithExpands
import com.braredor.kmm.db.query.queryPagedList
import com.braredor.kmm.repository.data.getter.DbDataGetter

class DiscountListLocalGetter(
    private val params: DiscountRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        // No filter argument is passed here, so this query is bounded only by path and limit.
        return daoProvider.queryPagedList(params.path, params.limit) { id ->
            daoProvider.findWithExpands(id, params.expand.front)
        }
    }
}
