package com.braredor.kmm.repository.history.get.bs

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class SybebexHistoryDbUpdater(
    private val params: HistoryConfigs.GetHistoryBSParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that already came from the local database is not written back
        if (result.origin == DataSource.DB) return
        val data = result.data ?: return
        // Merges into the list found by buildQuery(), the same query the database fetchers page
        // with. Each sybebex is upserted with the records named by the remote expand config.
        StringListEditor.mergeEntries(daoProvider, data as InfoList?, params.pagination) { sybebex ->
            upsertSybebex(daoProvider, sybebex, params.expand.source)
        }
    }
}
