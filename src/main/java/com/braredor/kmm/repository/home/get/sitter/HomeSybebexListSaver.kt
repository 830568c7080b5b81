/*
 * Saves each entry of a fetched InfoList for a days request through SybebexDayUpserts, using the
 * request's expand source.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.update.SybebexDayUpserts
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class HomeSybebexListSaver(
    private val params: HomeRepositoryConfig.GetHomeBSDaysParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data whose origin is DB is not saved again.
        if (result.origin == DataSource.DB) return

        (result.data as InfoList?)?.data?.forEach {
            // Null result data or a null inner data list writes nothing.
            SybebexDayUpserts.upsertSybebexDay(daoProvider, it, params.expand.source, null)
        }
    }
}
