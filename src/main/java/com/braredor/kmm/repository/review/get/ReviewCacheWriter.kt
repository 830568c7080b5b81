/*
 * Saves a network-fetched review list locally. Database-origin results are dropped, and the rest
 * go to StringListEditor.mergeEntries with paging built by params.toRequest(), whose per-review
 * callback upserts each review through IntParentUpserter using the source expand.
 */
package com.braredor.kmm.repository.review.get

import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.db.update.IntParentUpserter
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ReviewExpand
import app.model.InfoList
import app.contacts.DataFetcher

/**
 * Writes fetched reviews to the database unless they were read from it.
 */
class ReviewCacheWriter(
    private val params: ReviewRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Rows that were just read from the database are not written back to it.
        if (result.origin == DataSource.DB) return
        // A null list ends the call, while a non-InfoList value throws ClassCastException.
        val data = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(
            daoProvider = daoProvider,
            result = data,
            paging = params.toRequest(),
        ) { review ->
            IntParentUpserter.upsert(
                dao = daoProvider,
                data = review,
                expand = params.value.source as ReviewExpand,
            )
        }
    }
}
