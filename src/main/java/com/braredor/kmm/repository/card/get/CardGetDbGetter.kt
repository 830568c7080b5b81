/*
 * Reads a paged card list from the database for a get-all request. Each entry id is turned into a
 * card with the front expands. Before a fetch, the list is keyed by params.path. After a fetch, it
 * is keyed by the fetched list's id, which the remote getter sets to params.path.
 */
package com.braredor.kmm.repository.card.get

import app.dao.DaoProvider
import app.expand.CardExpand
import app.model.Card
import app.model.InfoList
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.findCardWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter

class CardGetDbGetter(
    private val params: CardRepositoryConfig.GetAllParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    /**
     * Entry ids are strings. Any id that does not parse as an Int gives a null cardId to
     * findCardWithExpands.
     */
    override suspend fun loadInitial(): InfoList? {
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

    // Falls back to the fetched list when it is not found in the database.
    override suspend fun loadFromDb(result: DataGetter.FetchResult): InfoList? {
        // The limit and pagination come from the request, not from the fetched list. The database
        // page may therefore differ in size from what the service returned.
        return PagedListQuery.pageOf(
                daoProvider = daoProvider,
                id = (result.data as InfoList?)?.id,
                limit = params.limit,
                pagination = params.pagination,
                transform = { id ->
                    findCardWithExpands(
                        daoProvider = daoProvider,
                        cardId = id?.toIntOrNull(),
                        expands = params.expand.front as CardExpand?,
                    )
                },
            ) ?: result.data
    }
}
