/*
 * Reads a page of ApplicationIntents from the database, each resolved with its front expands. load
 * pages from the configured path. fetch pages from the id of the fetched InfoList and returns that
 * list when the query yields null.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.query.ItemExpandQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.InfoList
import source.ControlPanelSource

internal class ApplicationIntentListDbGetter(private val params: ApplicationIntentRepositoryConfig.GetParams, private val daoProvider: DaoProvider) : ControlPanelSource {

    /**
     * Stored ids are strings, and toIntOrNull turns a non-numeric id into null before the per-item
     * query runs.
     */
    override suspend fun load(): InfoList? =
        PagedListQuery.pageOf(
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
            daoProvider = daoProvider,
        ) { id ->
            ItemExpandQuery.queryWithExpands(daoProvider, id?.toIntOrNull(), params.expand.front as ApplicationIntentExpand)
        }


    /**
     * A null result data gives a null page id, and the fetched data, possibly null itself, is then
     * returned only if pageOf yields null.
     */
    override suspend fun fetch(result: DataGetter.FetchResult): InfoList? =
        PagedListQuery.pageOf(
            id = (result.data as InfoList?)?.id,
            limit = params.limit,
            pagination = params.pagination,
            daoProvider = daoProvider,
        ) { id ->
            ItemExpandQuery.queryWithExpands(daoProvider, id?.toIntOrNull(), params.expand.front as ApplicationIntentExpand)
        } ?: result.data
}
