/*
 * Serves the picture list from the local database in two ways. fetchLocal reads the page named by
 * params.endpoint. findLocal reads the page again under the id carried by a fetch result and falls
 * back to that result's own data when the read gives null. Both calls share the same page size,
 * paging and per-id picture loader.
 */
package com.braredor.kmm.repository.picture.get

import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.InfoList
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.loadByIdExpanded
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

/**
 * Unlike PictureGetDb, pages are keyed by params.endpoint rather than params.path.
 */
class PictureGetLocal(
    private val params: PictureRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * params.endpoint is the same id that PictureGetRemote gives its fetched list, so this read
     * targets the page a remote fetch was stored under. A non-numeric picture id loads as null.
     */
    override suspend fun fetchLocal(): InfoList? = PagedListQuery.pageOf(
        daoProvider = daoProvider,
        pageId = params.endpoint,
        limit = params.pageSize,
        paging = params.paging
    ) { picId -> loadByIdExpanded(daoProvider, picId?.toIntOrNull(), params.value.front) }

    // Reloads the fetched list from the database, falling back to the fetched data.
    override suspend fun findLocal(fetchResult: DataGetter.FetchResult): InfoList? = PagedListQuery.pageOf(
        daoProvider = daoProvider,
        pageId = (fetchResult.data as InfoList?)?.id,
        limit = params.pageSize,
        paging = params.paging
    ) { picId -> loadByIdExpanded(daoProvider, picId?.toIntOrNull(), params.value.front) } ?: fetchResult.data
}
