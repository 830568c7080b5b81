/*
 * Loads a page of reviews from the local database through PagedListQuery.pageOf and
 * findByIdWithExpands with the front expand, using the same query ReviewDbGetter runs. get() keys
 * on params.path, while getCached() keys on the id of the list it is given, which for lists from
 * ReviewRemoteGetter is params.formatUserId().
 */
package com.braredor.kmm.repository.review.get

import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.findByIdWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.ReviewExpand
import app.model.InfoList
import source.ControlPanelSource

/**
 * Reads a page of reviews with expands from the local database. [getCached] pages from the
 * fetched list's id and falls back to the fetched list when the database returns nothing.
 */
class ReviewQueryGetter(
    private val params: ReviewRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun get(): InfoList? =
        PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
        ) { dbId ->
            findByIdWithExpands(
                daoProvider = daoProvider,
                dbId = dbId?.toIntOrNull(),
                expand = params.value.front as ReviewExpand
            )
        }

    override suspend fun getCached(dbResult: DataGetter.FetchResult): InfoList? {
        // A null data value gives a null id, while a non-InfoList value throws ClassCastException.
        val dbData = dbResult.data as InfoList?
        val nextFetched = PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = dbData?.id,
            limit = params.limit,
            pagination = params.pagination,
        ) { dbId ->
            findByIdWithExpands(
                daoProvider = daoProvider,
                dbId = dbId?.toIntOrNull(),
                expand = params.value.front as ReviewExpand
            )
        }
        // When the database yields nothing, the given data is returned as is, so freshly fetched
        // reviews still reach the caller.
        return nextFetched ?: dbResult.data
    }
}
