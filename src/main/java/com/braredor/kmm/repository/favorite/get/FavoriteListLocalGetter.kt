/*
 * Pages the favorite list for the configured id straight from the database, with the configured
 * limit and sort, mapping each entry id to a user with the front expand. It runs the same query as
 * FavoriteListDbGetter.fetchNothing.
 */
package com.braredor.kmm.repository.favorite.get

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList

class FavoriteListLocalGetter(
    private val params: AppConfig.BabysitterListRequest,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    override suspend fun fetch(): InfoList? {
        val page = pageOf(
            daoProvider = daoProvider,
            scopeId = params.id,
            limit = params.limit,
            sortOrder = params.sort,
            rowMapper = { entryId ->
                daoProvider.queryUser(
                    entryId?.toIntOrNull(),
                    params.expand.front as UserExpand
                )
            },
        )
        return page
    }
}
