/*
 * Resolves a favorites fetch against the database: PagedListQuery.pageOf builds a page from
 * querySybebex, using the fetched list's id, the request limit and its pagination.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class HomeQuerySource(
    private val params: HomeRepositoryConfig.GetHomeBSFavoritesParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {

    /**
     * No stored value is offered before a fetch.
     */
    override suspend fun loadLocal(): Any? = null

    override suspend fun resolve(result: DataGetter.FetchResult): InfoList? {
        // The id handed to the query lambda is parsed with toIntOrNull, so a non-numeric id
        // reaches querySybebex as null, and null data makes the id null as well.
        val data = result.data as InfoList?
        // Falls back to the fetched data when the local query finds nothing
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = data?.id,
            limit = params.limit,
            pagination = params.pagination
        ) { id ->
            daoProvider.querySybebex(id?.toIntOrNull(), params.expand.front)
        } ?: data
    }

}
