/*
 * Writes fetched users for GetElderelParams into the local database as a DataFetcher. Results that
 * came from the database are skipped. Otherwise StringListEditor.mergeEntries walks the list with
 * params.pagination, and each entry is upserted with the source expand.
 */
package com.braredor.kmm.repository.elderel.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ElderelUserSaver(
    private val params: GetElderelParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Skipping DB-origin results avoids writing back rows that were just read from the
        // database.
        if (result.origin == DataSource.DB) return
        // Nothing is written when the result carries no data.
        val list = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(
            daoProvider, list, params.pagination
        ) {
            upsertUserWithExpands(daoProvider, it, params.expand.source as UserExpand)
        }
    }

}
