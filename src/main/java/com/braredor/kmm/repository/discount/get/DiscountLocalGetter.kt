/*
 * Loads one discount from the local database by the configured discountId, with the expansions in
 * params.expand.front, as a DbDataGetter.
 */
package com.braredor.kmm.repository.discount.get

import app.dao.DaoProvider
import app.expand.DiscountExpand
import model.Discount
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.query.findWithExpands
import com.braredor.kmm.repository.data.getter.DbDataGetter

class DiscountLocalGetter(
    private val params: DiscountRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch(): Discount? {
        return daoProvider.findWithExpands(params.discountId, params.expand.front)
    }
}
