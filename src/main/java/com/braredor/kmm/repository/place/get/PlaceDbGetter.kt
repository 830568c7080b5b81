/*
 * Reads a page of places from the local database as an InfoList, using PagedListQuery.pageOf with
 * the configured limit and paging. Each id in the page is resolved through loadByName, expanded
 * with params.value.front. load() pages from params.endpoint. refresh() pages from the id of the
 * list held by an earlier fetch result and falls back to that result when the query finds nothing.
 */
package com.braredor.kmm.repository.place.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.PlaceRepositoryConfig.PlaceGetParams
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.loadByName
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PlaceDbGetter(
    private val params: PlaceGetParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {

    override suspend fun load(): InfoList? {
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.endpoint,
            limit = params.limit,
            pagination = params.paging,
            transform = {
                loadByName(
                    daoProvider = daoProvider,
                    id = it,
                    expand = params.value.front
                )
            },
        )
    }

    override suspend fun refresh(result: DataGetter.FetchResult): InfoList? {
        // A null list gives pageOf a null id, and a non-null value that is not an InfoList throws
        // on the cast.
        val infoList = result.data as InfoList?
        val refreshedInfoList = PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = infoList?.id,
            limit = params.limit,
            pagination = params.paging,
            transform = {
                loadByName(
                    daoProvider = daoProvider,
                    id = it,
                    expand = params.value.front
                )
            },
        )
        return refreshedInfoList ?: result.data
    }
}
