/*
 * Stores a fetched pay week list locally. Results read from the database are ignored; for any
 * other origin, each entry of the list is upserted through the merge helper using the source
 * expand.
 */
package com.braredor.kmm.repository.payweek.get

import app.dao.DaoProvider
import app.expand.PayWeekExpand
import app.model.InfoList
import app.model.PayWeek
import com.braredor.kmm.data.config.DefaultExpandHolder.GetSybebexParams
import com.braredor.kmm.db.update.PayWeekUpsert
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class PayWeekDbSaver(
    private val params: GetSybebexParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that was read from the database is not written back to it.
        if (result.origin == DataSource.DB) {
            return
        }
        val items = result.data as InfoList? ?: return
        daoProvider.mergeEntries(items) { payWeek ->
            PayWeekUpsert.upsertPayWeek(daoProvider, payWeek, params.value.source as PayWeekExpand)
        }
    }
}
