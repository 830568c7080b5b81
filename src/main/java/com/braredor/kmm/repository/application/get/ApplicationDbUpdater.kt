/*
 * After a fetch, writes the fetched application tree into the database.
 */
package com.braredor.kmm.repository.application.get

import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.update.TreeUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ApplicationDbUpdater(
    private val params: ApplicationRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the DB is already stored, so it is not written back.
        if (result.origin == DataSource.DB) return

        // A null result stops here. A non-null value of another type fails the cast. The upsert
        // below uses expand.source, while the readers query with expand.front.
        val data = result.data as Application2? ?: return
        TreeUpserter.upsert(
            daoProvider = daoProvider,
            application = data,
            expand = params.expand.source,
        )
    }
}
