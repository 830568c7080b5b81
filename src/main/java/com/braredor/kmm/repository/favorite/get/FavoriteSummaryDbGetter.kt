/*
 * Reads a page of summary users from the database for a list scope, loading each entry id as a
 * user with the front expand. getFromDb uses the id of the fetched InfoList and keeps the fetched
 * data when the query yields null. fetchNothing reads the scope for the configured id.
 */
package com.braredor.kmm.repository.favorite.get

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import source.ControlPanelSource

class FavoriteSummaryDbGetter(
    private val params: AppConfig.ParentListRequest,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun getFromDb(
        result: DataGetter.FetchResult
    ): InfoList? {
        // A null result.data becomes a null scope id for the query.
        return querySummary((result.data as InfoList?)?.id)
            ?: result.data
    }

    override suspend fun fetchNothing(): InfoList? = querySummary(params.id)

    /**
     * Limit and sort order are fixed by params, so both callers get the same page size and
     * ordering.
     */
    private suspend fun querySummary(listId: String?): InfoList? {
        val page = pageOf(
            daoProvider = daoProvider,
            scopeId = listId,
            limit = params.limit,
            sortOrder = params.sort,
            rowMapper = { entryId ->
                daoProvider.queryUser(entryId?.toIntOrNull(), params.expand.front as UserExpand)
            },
        )
        return page
    }
}
