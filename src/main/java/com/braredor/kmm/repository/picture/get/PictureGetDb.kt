/*
 * Reads one page of the picture list from the local database as an InfoList. It is the database
 * getter for the picture list request.
 */
package com.braredor.kmm.repository.picture.get

import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.InfoList
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.loadByIdExpanded
import com.braredor.kmm.repository.data.getter.DbDataGetter

class PictureGetDb(
    private val params: PictureRepositoryConfig.GetParams, private val daoProvider: DaoProvider
) : DbDataGetter() {

    /**
     * The page id comes from params.path, and the page size and pagination come from params. The
     * lambda loads each picture with the front expand. Ids arrive as strings, so "42" becomes 42,
     * while a null or non-numeric id is passed on as null.
     */
    override suspend fun fetch(): InfoList? = PagedListQuery.pageOf(
        daoProvider = daoProvider,
        id = params.path,
        limit = params.pageSize,
        pagination = params.pagination
    ) { picId -> loadByIdExpanded(daoProvider, picId?.toIntOrNull(), params.value.front) }
}
