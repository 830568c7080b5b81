/*
 * Serves a bank account from the local database: loadLocal repeats the user-then-account lookup,
 * and enrich re-reads the account returned by the network so stored relations from the front
 * expands are attached.
 */
package com.braredor.kmm.repository.bankaccount.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.BankAccount
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.db.query.findByNumberWithExpands
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class BankAccountLocalGetter(
    private val params: BankAccountRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) :
    ControlPanelSource {

    override suspend fun loadLocal(): BankAccount? {
        return daoProvider.queryUser(
            params.userId,
            UserExpand(nameValue = UserExpand.RelationType.User)
        ).let { daoProvider.findByNumberWithExpands(it?.bankAccountId, params.expand.front) }
    }

    override suspend fun enrich(fetchResult: DataGetter.FetchResult): BankAccount? {
        // When the fetched data is null or no stored row matches its accountId, the network data
        // is returned as is; non-null data that is not a BankAccount makes the cast throw.
        return daoProvider.findByNumberWithExpands(
            (fetchResult.data as BankAccount?)?.accountId,
            params.expand.front
        ) ?: fetchResult.data
    }
}
