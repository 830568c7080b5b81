/*
 * Stores company friends that came from the network. Results from the database or with null data
 * are skipped. Any other list is merged under the current pagination, and its upsert callback
 * saves a user together with params.value.source.
 */
package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

internal class CompanyFriendsSaver(
    private val params: FriendRepositoryConfig.GetEnterpriseParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Data that came from the database is not written back
        if (fetchResult.origin == DataSource.DB) return
        // A null payload ends the call here, while a non-null payload that is not an InfoList
        // makes the cast throw.
        val infoList = fetchResult.data as InfoList? ?: return

        StringListEditor.mergeEntries(
            daoProvider, infoList, params.pagination,
            upsert = { updateUser ->
                daoProvider.upsertUserWithExpands(updateUser, params.value.source)
            }
        )
    }
}
