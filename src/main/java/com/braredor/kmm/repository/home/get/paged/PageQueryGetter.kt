/*
 * Serves pages from the database in two ways. fetchAll looks a page up by the configured path,
 * while refresh looks it up by the id of an earlier result's list and keeps that earlier data when
 * the lookup yields null.
 */
package com.braredor.kmm.repository.home.get.paged

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PageQueryGetter(private val params: HomeRepositoryConfig.GetHomePAParams, private val daoProvider: DaoProvider):
    ControlPanelSource {
    override suspend fun fetchAll(): InfoList? {
        return daoProvider.pageOf(params.path, params.pageSize, params.pagination) {
            querySybebex(daoProvider,it?.toIntOrNull(),params.expand.front as SybebexExpand)
        }
    }

    override suspend fun refresh(result: DataGetter.FetchResult): InfoList? {
        // The earlier list's id serves as the path here, so null data or a null id passes a null
        // path to pageOf.
        return daoProvider.pageOf((result.data as InfoList?)?.id, params.pageSize, params.pagination) {
            querySybebex(daoProvider,it?.toIntOrNull(),params.expand.front as SybebexExpand)
        }?:result.data
    }
}
