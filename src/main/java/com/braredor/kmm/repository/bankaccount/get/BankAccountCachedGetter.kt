/*
 * Reads a user's bank account from the local database in two steps: the user row is loaded by
 * params.userId, then its bankAccountId selects the account, loaded with the front expands.
 */
package com.braredor.kmm.repository.bankaccount.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.BankAccount
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.db.query.findByNumberWithExpands
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class BankAccountCachedGetter(
    private val params: BankAccountRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): BankAccount? {
        // A missing user gives a null id, which is passed on to findByNumberWithExpands unchanged.
        return daoProvider.queryUser(
            params.userId,
            UserExpand(nameValue = UserExpand.RelationType.User)
        ).let { daoProvider.findByNumberWithExpands(it?.bankAccountId, params.expand.front) }
    }
}
