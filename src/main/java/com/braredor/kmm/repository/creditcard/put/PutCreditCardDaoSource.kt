/*
 * Local side of a card update. fetchFromDao loads the card by the id in the update params.
 * refreshFromDao reloads the card named by fetchResult.data with the front expand, and keeps
 * fetchResult.data itself when that reload returns null.
 */
package com.braredor.kmm.repository.creditcard.put

import app.dao.DaoProvider
import app.expand.CreditCardExpand
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.db.query.ProfileLoader
import com.braredor.kmm.repository.data.getter.DataGetter
import dbsource.ControlPanelSource

class PutCreditCardDaoSource(
    private val params: CardConfig.CardUpdateParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    /**
     * Unlike the get sources, the card is read directly by params.creditCardId, without going through a
     * user.
     */
    override suspend fun fetchFromDao(): Any? {
        return ProfileLoader.loadExpanded(
            daoProvider,
            params.creditCardId,
            params.expand.front as CreditCardExpand,
        )
    }
    override suspend fun refreshFromDao(fetchResult: DataGetter.FetchResult): Any? {
        // The reload uses the result's own id, not params.creditCardId, so it follows whichever
        // card the result refers to.
        return ProfileLoader.loadExpanded(
            daoProvider,
            (fetchResult.data as CreditCard?)?.id,
            params.expand.front as CreditCardExpand,
        ) ?: fetchResult.data
    }
}
