package com.braredor.kmm.repository.sybebex.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import app.model.SybebexFeed
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.insertBeforeMatch
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class PostCacheUpdater(
    private val params: SybebexRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Rows read from the DB are already stored, so only fetched results are written back.
        if (fetchResult.origin == DataSource.DB) return
        // Null data ends here. Non-null data that is not a Sybebex makes the cast throw.
        val sybebex = fetchResult.data as Sybebex? ?: return
        // When isMeInSoldeNor is null, nothing is written: both the feed insertion and the
        // entity update are skipped.
        sybebex.isMeInSoldeNor?.let {
            // Insert the posted sybebex into its feed, then refresh the stored entity.
            val predicate = Sybebex.matchPredicate
            // The match lambda loads each feed item's stored sybebex by id and tests it
            // against the posted one with matchPredicate.
            insertBeforeMatch(
                dbProvider = daoProvider,
                feed = SybebexFeed.homePABabysittingsKey(sybebex.parentId),
                id = sybebex.sybebexId.toString(),
            ) { currentItem, _ ->
                predicate(
                    daoProvider.sybebexDao().get(currentItem.toInt()),
                    sybebex
                )
            }
            // This runs after the feed insertion, with the expand from params.
            updateSybebex(
                daoProvider,
                sybebex,
                params.expand.source
            )
        }
    }
}
