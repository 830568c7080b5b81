/*
 * Local side of the application list. loadLocal reads the page stored under params.path before any
 * network call. queryLocal runs the same page query after the fetch and returns the network data
 * when pageOf yields null. Each entry is expanded with params.expand.front.
 */
package com.braredor.kmm.repository.application.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class ApplicationListLocalGetter(
    private val params: ApplicationRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun loadLocal(): Any? {
        // The page is keyed by buildQuery(), the same key ApplicationListRemoteGetter stamps on
        // network results.
        // Item ids arrive as strings; one that is null or not a number reaches the item lookup as
        // a null id.
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.sectionCode,
            pagination = params.pagination,
            transform = { applicationId ->
                IdFullExpansionQuery.loadExpanded(
                    daoProvider = daoProvider,
                    id = applicationId?.toIntOrNull(),
                    expand = params.expand.front,
                )
            },
        )
    }

    override suspend fun queryLocal(result: DataGetter.FetchResult): Any? {
        // A non-null result.data that is not an InfoList fails this cast before any query runs.
        val externalIds = result.data as InfoList?
        val query = externalIds?.id
        // The arguments here are the same as in loadLocal, so the page comes from path,
        // sectionCode and pagination alone. The elvis operator hands back the fetched list only
        // when pageOf returns null.
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.sectionCode,
            pagination = params.pagination,
            transform = { applicationId ->
                IdFullExpansionQuery.loadExpanded(
                    daoProvider = daoProvider,
                    id = applicationId?.toIntOrNull(),
                    expand = params.expand.front,
                )
            },
        ) ?: result.data
    }
}
