package com.braredor.kmm.repository.history.get.paged

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.model.InfoList
import source.ControlPanelSource

class DbHistoryGetterF(
    private val params: HistoryConfigs.GetHistoryPAFailedParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Reads the cached page for params.userId. A cursor that is null or not numeric reaches
     * querySybebex as null.
     */
    override suspend fun loadLatest() = daoProvider.pageOf(params.path, params.limit, params.pagination) {
        daoProvider.querySybebex(it?.toIntOrNull(), params.expand.front)
    }

    // Re-reads the fetched page from the database, falling back to the fetched data
    override suspend fun refresh(fetchResult: DataGetter.FetchResult): InfoList? {
        // Keys the lookup by the fetched list's id rather than params.userId, so a null list gives
        // a null key.
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = (fetchResult.data as InfoList?)?.id,
            limit = params.limit,
            pagination = params.pagination
        ) { ids ->
            daoProvider.querySybebex(ids?.toIntOrNull(), params.expand.front)
        } ?: fetchResult.data
    }
}
