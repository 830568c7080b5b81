/*
 * Builds pages of search results from the device db through PagedListQuery.pageOf, which calls
 * back with a string offset to load users.
 */
package com.braredor.kmm.repository.search.get

import app.dao.DaoProvider
import app.model.InfoList
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SearchRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Fetches a page of search results from the device db.
 */
class SearchFetcher(
    private val params: SearchRepositoryConfig.GetUserParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * The page is keyed by params.path. The offset is parsed with toIntOrNull, so a null offset or
     * one like "abc" queries with a null userId.
     */
    override suspend fun fetch(): InfoList? =
        PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
        ) { offset ->
            daoProvider.queryUser(
                userId = offset?.toIntOrNull(),
                expands = params.expand.front,
            )
        }

    /**
     * The page is keyed by the id of the earlier result's InfoList rather than params.path. When
     * pageOf returns null, the earlier result's data is returned unchanged, so a cached page still
     * reaches the caller.
     */
    override suspend fun fetchWithCache(fetchResult: DataGetter.FetchResult): InfoList? =
        PagedListQuery.pageOf(
            daoProvider = daoProvider,
            pagination = params.pagination,
            id = (fetchResult.data as InfoList?)?.id,
            limit = params.limit,
        ) { offset ->
            daoProvider.queryUser(
                userId = offset?.toIntOrNull(),
                expands = params.expand.front
            )
        } ?: fetchResult.data
}
