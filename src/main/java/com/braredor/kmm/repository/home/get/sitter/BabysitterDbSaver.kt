/*
 * Saves a fetched favorites list to the local database. Results that came from the database, and
 * null data, are skipped. The rest are merged into the stored entries by the params' pagination,
 * and each item is updated with the source expand.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.update.SybebexUpdater
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class BabysitterDbSaver(private val params: HomeRepositoryConfig.GetHomeBSFavoritesParams, private val daoProvider: DaoProvider) :
    DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        // Data of a type other than InfoList makes this cast throw instead of returning.
        val value = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(daoProvider, value, params.pagination) { sybebex ->
            SybebexUpdater.update(daoProvider, sybebex, params.expand.source as SybebexExpand)
        }
    }
}
