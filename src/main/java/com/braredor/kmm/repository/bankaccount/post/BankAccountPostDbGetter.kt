/*
 * Handles the database side of posting a bank account. After a fetch, it reads the account back by
 * its accountId with the front expands. Before any fetch it offers no stored value.
 */
package com.braredor.kmm.repository.bankaccount.post

import app.dao.DaoProvider
import app.expand.BankAccountExpand
import app.model.BankAccount
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.db.query.findByNumberWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter

class BankAccountPostDbGetter(
    private val params: BankAccountRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    // Falls back to the fetched account when it is not found in the database.
    override suspend fun loadFromDb(result: DataGetter.FetchResult): BankAccount? {
        // The key comes from the fetched account. If the fetched data is null, the key passed is
        // null as well.
        return findByNumberWithExpands(
                daoProvider = daoProvider,
                id = (result.data as BankAccount?)?.accountId,
                expand = params.expand.front as BankAccountExpand?,
            ) ?: result.data
    }

    /**
     * Returning null means no cached account is shown before the post completes.
     */
    override suspend fun loadInitial(): BankAccount? = null
}
