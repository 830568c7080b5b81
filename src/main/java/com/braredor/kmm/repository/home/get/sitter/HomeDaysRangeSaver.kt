/*
 * Writes each day of a fetched range into the database through SybebexDayUpserts, using the
 * request's expand source.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.SybebexDay
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.update.SybebexDayUpserts
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class HomeDaysRangeSaver(
    private val params: HomeRepositoryConfig.GetHomeBSDays2Params,
    private val daoProvider: DaoProvider
) : DataFetcher {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data whose origin is DB is left alone, so only data from elsewhere is written.
        if (result.origin == DataSource.DB) return

        (result.data as List<SybebexDay>?)?.forEach {
            // Days are upserted one at a time, so null data or an empty list writes nothing.
            SybebexDayUpserts.upsertSybebexDay(daoProvider, it, params.expand.source, null)
        }
    }
}
