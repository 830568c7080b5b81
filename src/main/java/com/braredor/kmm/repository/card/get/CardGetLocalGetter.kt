/*
 * Serves the card list straight from the database as a fetch result. It runs the same paged query,
 * keyed by params.path, as the database getter's initial load.
 */
package com.braredor.kmm.repository.card.get

import app.dao.DaoProvider
import app.expand.CardExpand
import app.model.Card
import app.model.InfoList
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.findCardWithExpands
import com.braredor.kmm.repository.data.getter.DbDataGetter

class CardGetLocalGetter(
    private val params: CardRepositoryConfig.GetAllParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    /**
     * Non-numeric entry ids reach findCardWithExpands as a null cardId.
     */
    override suspend fun fetch(): InfoList? {
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
            transform = { id ->
                findCardWithExpands(
                    daoProvider = daoProvider,
                    cardId = id?.toIntOrNull(),
                    expands = params.expand.front as CardExpand?,
                )
            },
        )
    }
}
