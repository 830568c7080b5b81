package com.braredor.kmm.repository.charter.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.CharterExpand
import app.model.Charter
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.db.update.upsertUserFeedItems
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Stores the posted charter with the request's expand, so CharterPostSource reads it back. Data
 * read from the database and a null payload write nothing.
 */
class CharterPostTransformer(
    private val params: CharterPostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin == DataSource.DB) return
        val charter = fetchResult.data as Charter? ?: return
        daoProvider.upsertUserFeedItems(charter, params.expand.source as CharterExpand)
    }
}
