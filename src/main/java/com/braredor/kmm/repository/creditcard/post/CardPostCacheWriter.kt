package com.braredor.kmm.repository.creditcard.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.CreditCardExpand
import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.db.update.ExpandedViewUpserter.upsert
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the credit card the server created, with the request's expand; a stored read is not written back. */
class CardPostCacheWriter(
    private val params: CardConfig.CardCreateParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.upsert(result.data as CreditCard?, params.expand.source as CreditCardExpand)
    }
}
