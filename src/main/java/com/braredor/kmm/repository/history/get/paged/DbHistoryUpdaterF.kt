/*
 * Writes a history page fetched elsewhere into the local database, merging it under the request's
 * pagination and upserting entries through upsertSybebex with the source expand setting.
 */
package com.braredor.kmm.repository.history.get.paged

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.db.update.upsertSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.model.InfoList

class DbHistoryUpdaterF(
    private val params: HistoryConfigs.GetHistoryPAFailedParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Database-sourced pages are skipped so cached rows are not rewritten.
        if (fetchResult.origin == DataSource.DB) return

        // A null page ends the call without writes.
        val list = (fetchResult.data as InfoList?) ?: return
        daoProvider.mergeEntries(list, params.pagination) { sybebex ->
            daoProvider.upsertSybebex(sybebex, params.expand.source)
        }
    }
}
