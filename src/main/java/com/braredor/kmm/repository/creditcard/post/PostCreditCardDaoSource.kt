/*
 * Local side of card creation. Before the card exists there is nothing to read, so fetchFromDao
 * yields null. refreshFromDao reloads the created card by the id in fetchResult.data. When that
 * reload returns null, it falls back to the data itself.
 */
package com.braredor.kmm.repository.creditcard.post

import app.dao.DaoProvider
import app.expand.CreditCardExpand
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.db.query.ProfileLoader
import com.braredor.kmm.repository.data.getter.DataGetter
import dbsource.ControlPanelSource

class PostCreditCardDaoSource(
    private val params: CardConfig.CardCreateParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun fetchFromDao(): Any? {
        return null
    }
    override suspend fun refreshFromDao(fetchResult: DataGetter.FetchResult): Any? {
        return ProfileLoader.loadExpanded(
            daoProvider,
            (fetchResult.data as CreditCard?)?.id,
            params.expand.front as CreditCardExpand,
        ) ?: fetchResult.data
    }
}
