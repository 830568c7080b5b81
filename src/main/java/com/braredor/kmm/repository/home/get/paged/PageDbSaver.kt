/*
 * Saves a freshly fetched page to the local database. Results that came from the database are
 * skipped. The rest are merged into the stored entries according to the params' pagination, and
 * each merged item is updated with the source expand.
 */
package com.braredor.kmm.repository.home.get.paged

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.update.SybebexUpdater
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class PageDbSaver(private val params: HomeRepositoryConfig.GetHomePAParams, private val daoProvider: DaoProvider) :
    DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Database results are not written back, since they were just read from the store.
        if (result.origin == DataSource.DB) return
        val value = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(daoProvider, value, params.pagination) { sybebex ->
            SybebexUpdater.update(daoProvider, sybebex, params.expand.source as SybebexExpand)
        }
    }
}
