/*
 * Writes a fetched favorite list into the database, merging its entries under the configured sort
 * and upserting each user with the source expand. Results whose origin is the database are
 * skipped, so nothing read from storage is written back.
 */
package com.braredor.kmm.repository.favorite.get

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import app.contacts.DataFetcher

class FavoriteListUserSaver(
    private val params: AppConfig.BabysitterListRequest,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(
        result: DataGetter.FetchResult
    ) {
        // Skipping DB-origin results avoids rewriting rows that were just read.
        if (result.origin == DataSource.DB) return
        // Null data ends the call with no write; a value that is not an InfoList throws on the
        // cast.
        saveFavorites(result.data as InfoList? ?: return)
    }

    private suspend fun saveFavorites(dto: InfoList) {
        mergeEntries(
            daoProvider = daoProvider,
            source = dto,
            sort = params.sort,
            writeEntry = { user ->
                upsertUserWithExpands(daoProvider, user, params.expand.source as UserExpand)
            },
        )
    }
}
