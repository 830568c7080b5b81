/*
 * Reads user pages from the local database in two ways. fetchFromDb uses the configured path.
 * refreshFromDb uses the id of a list already in hand. Both build each entry with queryUser and
 * the front expand config.
 */
package com.braredor.kmm.repository.pelsavex.get

import app.model.InfoList
import dbsource.ControlPanelSource
import app.dao.DaoProvider
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class PelsavexDbGetter(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchFromDb() = params.run {
        // Non-numeric or null ids become a null user id.
        daoProvider.pageOf(path, limit, pagination) { id ->
            daoProvider.queryUser(id?.toLongOrNull(), expand.front)
        }
    }

    // Falls back to the given data when the database has no page for it
    override suspend fun refreshFromDb(result: DataGetter.FetchResult) = params.run {
        // The id comes from the given list, not from params.path. If result.data is null, the
        // lookup runs with a null id. If pageOf also returns null, the method returns null.
        daoProvider.pageOf((result.data as InfoList?)?.id, limit, pagination) { id ->
            daoProvider.queryUser(id?.toLongOrNull(), expand.front)
        } ?: result.data
    }
}
