/*
 * Loads the configured path's page from the local database, and each stored key is resolved to an
 * item through querySybebex with the front expand.
 */
package com.braredor.kmm.repository.home.get.paged

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter

class PageLocalLoader(private val params: HomeRepositoryConfig.GetHomePAParams, private val daoProvider: DaoProvider) :
    DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        return daoProvider.pageOf(params.path, params.pageSize, params.pagination ) {
            // A key that is null or not numeric becomes a null id through toIntOrNull.
            querySybebex(daoProvider,it?.toIntOrNull(),params.expand.front as SybebexExpand)
        }
    }
}
