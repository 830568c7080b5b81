/*
 * Writes remotely fetched to-rate history into the local database, and skips results whose origin
 * is the database so they are not written back.
 */
package com.braredor.kmm.repository.history.get.torate

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import app.contacts.DataFetcher

/**
 * [DataFetcher] to save to rate sybebex from remote to local database.
 */
class ToRateHistorySaver(
    private val params: HistoryConfigs.GetHistoryToRateBabysittingsParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin == DataSource.DB) {
            //Nothing to save as we fetched data from DB.
            return
        }
        // Null data ends the call without writing anything, while a value that is not an InfoList
        // makes the cast throw.
        val infoList = fetchResult.data as InfoList? ?: return
        // Each entry is written with the source expansion, while the database getters read with
        // the front one.
        StringListEditor.mergeEntries(daoProvider, infoList, params.pagination) {
            daoProvider.updateSybebex(it, params.expand.source as SybebexExpand)
        }
    }
}
