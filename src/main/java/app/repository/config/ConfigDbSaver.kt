/*
 * Stores a fetched Babysitting record through the DAO's upsertSybebex, imported here as
 * updateSybebex, with the source expand from the params. Results that came from the database or
 * carry no data are skipped without a write.
 */
package app.repository.config

import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.expand.SybebexExpand
import model.Babysitting

class ConfigDbSaver(
    private val params: ActionEndParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(
        fetchResult: DataGetter.FetchResult
    ) {
        // Data that came from the database needs no write-back.
        if (fetchResult.origin == DataSource.DB) return

        // A value that is not a Babysitting throws ClassCastException here rather than returning.
        val sybebex = fetchResult.data as Babysitting? ?: return

        daoProvider.updateSybebex(
            sybebex = sybebex,
            expands = params.expand.source as SybebexExpand,
        )
    }
}
