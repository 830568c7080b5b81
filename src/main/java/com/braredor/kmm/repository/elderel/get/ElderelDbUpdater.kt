/*
 * Writes a fetched user list into the local database, except when the result was itself read from
 * the database. The list goes to StringListEditor.mergeEntries together with the pagination
 * config. The lambda upserts each user together with the records named by the source expand
 * config.
 */
package com.braredor.kmm.repository.elderel.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

/**
 * Called with each fetch result. It does nothing for database-sourced or empty results.
 */
class ElderelDbUpdater(private val params: ElderelRepositoryConfig.GetPendingElderelParams, private val daoProvider: DaoProvider): DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that already came from the local database is not written back
        if (result.origin == DataSource.DB) return
        // A null payload leaves the database untouched.
        val data = result.data ?: return
        // A non-null payload must be an InfoList, or the cast throws.
        StringListEditor.mergeEntries(daoProvider, data as InfoList?, params.pagination) { user ->
            upsertUserWithExpands(daoProvider, user, params.expand.source)
        }
    }
}
