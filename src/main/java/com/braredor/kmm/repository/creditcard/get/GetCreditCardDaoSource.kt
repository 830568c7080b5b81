/*
 * Local side of the get-card flow, with two entry points. fetchFromDao finds the card through the
 * user's creditCardId. refreshFromDao reloads the card named by an earlier fetch result, so that
 * its expanded relations come from the DAO.
 */
package com.braredor.kmm.repository.creditcard.get

import app.dao.DaoProvider
import app.expand.CreditCardExpand
import app.expand.UserExpand
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.db.query.ProfileLoader
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import dbsource.ControlPanelSource

class GetCreditCardDaoSource(
    private val params: CardConfig.BillingEvent,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun fetchFromDao(): Any? {
        // The card is looked up even when the user or its card id is missing
        val creditCardId = daoProvider.queryUser(
            params.userId,
            UserExpand(nameValue = UserExpand.RelationType.User),
        )?.creditCardId
        return ProfileLoader.loadExpanded(
            daoProvider,
            creditCardId,
            params.expand.front as CreditCardExpand,
        )
    }
    override suspend fun refreshFromDao(fetchResult: DataGetter.FetchResult): Any? {
        // When loadExpanded returns null, the method returns fetchResult.data unchanged. Data that
        // is neither null nor a CreditCard makes the cast throw.
        return ProfileLoader.loadExpanded(
            daoProvider,
            (fetchResult.data as CreditCard?)?.id,
            params.expand.front as CreditCardExpand,
        ) ?: fetchResult.data
    }
}
