/*
 * Writes a fetched ApplicationIntent into the database with its source expand, skipping results
 * read from the database.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.update.RecordUpserter2
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.ApplicationIntent
import app.contacts.DataFetcher

internal class ApplicationIntentSaver(
    private val params: ApplicationIntentRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return

        // Null data returns before the upsert; non-null data of another type throws
        // ClassCastException.
        RecordUpserter2.upsert(
            daoProvider = daoProvider,
            intermediate = result.data as ApplicationIntent? ?: return,
            pathExpand = params.expand.source as ApplicationIntentExpand
        )
    }
}
