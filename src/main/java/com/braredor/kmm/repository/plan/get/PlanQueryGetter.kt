/*
 * Loads a page of plans from the local database through PagedListQuery.pageOf, whose callback
 * parses its string id to Int and loads the list with the front expand. get() keys the lookup on
 * params.endpoint, which is the same key PlanRemoteGetter stamps onto fetched lists. getCached()
 * keys it on whatever id the given list carries.
 */
package com.braredor.kmm.repository.plan.get

import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.loadByIdWithList
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.PlanExpand
import app.model.InfoList
import source.ControlPanelSource

/**
 * Reads a page of plans with expands from the local database. [getCached] pages from the
 * fetched list's id and falls back to the fetched list when the database returns nothing.
 */
class PlanQueryGetter(
    private val params: PlanRepositoryConfig.PlanGetParam,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * An id that is null or not numeric, such as "abc", reaches loadByIdWithList as null, while
     * "42" reaches it as 42.
     */
    override suspend fun get(): InfoList? =
        PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.endpoint,
            limit = params.limit,
            pagination = params.paging,
        ) { dbId ->
            loadByIdWithList(
                daoProvider = daoProvider,
                dbId = dbId?.toIntOrNull(),
                expand = params.value.front as PlanExpand
            )
        }

    override suspend fun getCached(dbResult: DataGetter.FetchResult): InfoList? {
        val fetched = dbResult.data as InfoList?
        val nextFetched = PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = fetched?.id,
            limit = params.limit,
            pagination = params.paging,
        ) { dbId ->
            loadByIdWithList(
                daoProvider = daoProvider,
                dbId = dbId?.toIntOrNull(),
                expand = params.value.front as PlanExpand
            )
        }
        // When the database yields nothing, the given data is returned unchanged, so a list not
        // yet stored still reaches the caller.
        return nextFetched ?: dbResult.data
    }
}
