/*
 * Resolves a user's card from the local DAO layer in two steps. The user is queried by
 * params.userId to get its creditCardId, and that id, possibly null, is passed to
 * ProfileLoader.loadExpanded together with the front expand.
 */
package com.braredor.kmm.repository.creditcard.get

import app.dao.DaoProvider
import app.expand.CreditCardExpand
import app.expand.UserExpand
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.db.query.ProfileLoader
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class GetCreditCardDaoFetcher(
    private val params: CardConfig.BillingEvent,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): Any? {
        // The card is looked up even when the user or its card id is missing
        val creditCardId = daoProvider.queryUser(
            params.userId,
            UserExpand(nameValue = UserExpand.RelationType.User),
        )?.creditCardId
        // The front expand must be a CreditCardExpand, or the cast throws before anything is
        // loaded.
        return ProfileLoader.loadExpanded(
            daoProvider,
            creditCardId,
            params.expand.front as CreditCardExpand,
        )
    }
}
