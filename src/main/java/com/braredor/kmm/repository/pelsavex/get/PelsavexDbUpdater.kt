/*
 * Stores a fetched user list in the local database unless it came from there. It merges the list
 * per the pagination config and upserts each user with the records named by the source expand
 * config.
 */
package com.braredor.kmm.repository.pelsavex.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class PelsavexDbUpdater(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
): DataFetcher {
    /**
     * Returns early for database-sourced results, so data read locally isn't rewritten.
     */
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that already came from the local database is not written back
        if (result.origin == DataSource.DB) return
        // A result without data writes nothing.
        val data = result.data ?: return
        // The payload must be an InfoList, or the cast throws.
        StringListEditor.mergeEntries(daoProvider, data as InfoList?, params.pagination) { user ->
            upsertUserWithExpands(daoProvider, user, params.expand.source)
        }
    }
}
