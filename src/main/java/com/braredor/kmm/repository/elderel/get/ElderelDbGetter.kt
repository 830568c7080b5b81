/*
 * Reads one page of users from the local database for GetElderelParams. As a DbDataGetter, its
 * fetch gives pageOf the path, limit and pagination along with a per-key user lookup.
 */
package com.braredor.kmm.repository.elderel.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class ElderelDbGetter(
    private val params: GetElderelParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): InfoList? {
        // A key that is not a number parses to null before queryUser sees it. The front expand
        // must be a UserExpand, or the cast throws.
        return daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination
        ) {
            // Null keys skip the toIntOrNull conversion and reach the user query as null.
            daoProvider.queryUser(
                it?.toIntOrNull(),
                params.expand.front as UserExpand
            )
        }
    }

}
