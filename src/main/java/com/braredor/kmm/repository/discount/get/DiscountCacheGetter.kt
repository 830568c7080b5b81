/*
 * Reads one discount from the local store through daoProvider, loading the expansions in
 * params.expand.front. fetchAll looks it up by the configured discountId, and refresh looks it up
 * by the id of an earlier result's data.
 */
package com.braredor.kmm.repository.discount.get

import controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.DiscountExpand
import model.Discount
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.query.findWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter

class DiscountCacheGetter(
    private val params: DiscountRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchAll(): Discount? {
        return daoProvider.findWithExpands(params.discountId, params.expand.front)
    }

    /**
     * If the lookup returns null, including when the earlier data is null and so has no id, the
     * earlier data is returned unchanged.
     */
    override suspend fun refresh(result: DataGetter.FetchResult): Discount? {
        return daoProvider
            .findWithExpands((result.data as Discount?)?.id, params.expand.front)
            ?: result.data
    }
}
