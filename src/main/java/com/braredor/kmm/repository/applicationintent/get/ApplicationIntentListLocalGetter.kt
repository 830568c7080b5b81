/*
 * Serves a page of ApplicationIntents from the local database for the configured path, limit and
 * pagination. Each item is resolved with its front expands, with the same query as the list DB
 * getter's load.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.query.ItemExpandQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.InfoList

/**
 * Fetches data from Local Data Source.
 */
internal class ApplicationIntentListLocalGetter(
    private val params: ApplicationIntentRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    /**
     * Each id is a string converted with toIntOrNull, so a non-numeric id is queried as null; the
     * result may be null.
     */
    override suspend fun fetch(): InfoList? =
        PagedListQuery.pageOf(
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
            daoProvider = daoProvider,
        ) { id ->
            ItemExpandQuery.queryWithExpands(daoProvider, id?.toIntOrNull(), params.expand.front as ApplicationIntentExpand)
        }
}
