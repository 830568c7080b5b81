/*
 * Writes a fetched card list into the database. Data read from the database is not written back,
 * and a null list changes nothing. Otherwise the selection for params.path is cleared first. The
 * list's entries are then merged, with each card upserted along with the source expand.
 */
package com.braredor.kmm.repository.card.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Card
import app.model.InfoList
import app.state.binding.SelectionBinding.clearSelection
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.db.update.upsertWithExpandsAndCards
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.expand.CardExpand

class CardGetUpdater(
    private val params: CardRepositoryConfig.GetAllParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    // Only data that did not come from the database is written back.
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        // Returning here when the data is null also skips clearSelection, so the existing
        // selection stays as it was.
        val data = result.data as InfoList? ?: return

        // This runs only when there is a non-database list to store, and always before the merge.
        daoProvider.clearSelection(params.path)

        // Cards are upserted with the source expand, while the readers query with the front
        // expand.
        daoProvider.mergeEntries(
            infoList = data,
            updater = { card ->
                daoProvider.upsertWithExpandsAndCards(card, params.expand.source as CardExpand?)
            },
        )
    }
}
