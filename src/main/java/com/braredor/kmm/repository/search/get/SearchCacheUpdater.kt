/*
 * Stores a search page from a non-db source in the local db, acting as a DataFetcher with the
 * search parameters and a DaoProvider. Results from the db or with no page change nothing. Any
 * other page goes through mergeEntries.
 */
package com.braredor.kmm.repository.search.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.InfoList
import app.model.User
import com.braredor.kmm.data.config.SearchRepositoryConfig
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class SearchCacheUpdater(
    private val params: SearchRepositoryConfig.GetUserParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    /**
     * A null or non-InfoList result is never written. A result of another type throws a
     * ClassCastException here.
     */
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Don't update cache with db data
        if (fetchResult.origin == DataSource.DB)
            // mergeEntries takes params.configParams() and a callback that upserts each User with
            // the expands in params.expand.source.
            return

        (fetchResult.data as InfoList?)
            ?.let { page ->
                daoProvider.mergeEntries(
                    page,
                    params.configParams(),
                ) { user: User -> daoProvider.upsertUserWithExpands(user, params.expand.source) }
            }
    }
}
