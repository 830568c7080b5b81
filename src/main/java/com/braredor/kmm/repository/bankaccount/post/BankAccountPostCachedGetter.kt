package com.braredor.kmm.repository.bankaccount.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.BankAccountExpand
import app.model.BankAccount
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.db.update.upsertWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the bank account the server created, with the request's expand; a stored read is not written back. */
class BankAccountPostCachedGetter(
    private val params: BankAccountRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.upsertWithExpands(result.data as BankAccount?, params.expand.source as BankAccountExpand)
    }
}
