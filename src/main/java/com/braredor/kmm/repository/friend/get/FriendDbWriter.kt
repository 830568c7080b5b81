/*
 * Writes a network-fetched address-book page into the local database. Nothing is written when the
 * result came from the database or carries no data. Otherwise entries are merged by
 * params.pagination, and each user is upserted with its expand.source relations.
 */
package com.braredor.kmm.repository.friend.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class FriendDbWriter(
    private val params: FriendRepositoryConfig.GetAddressBookParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Data read from the database needs no write-back.
        if (fetchResult.origin == DataSource.DB) return
        // Null data returns early, before any merge begins.
        val infoList = fetchResult.data as InfoList? ?: return
        StringListEditor.mergeEntries(daoProvider, infoList, params.pagination) {
            user -> upsertUserWithExpands(daoProvider, user, params.expand.source )
        }
    }
}
