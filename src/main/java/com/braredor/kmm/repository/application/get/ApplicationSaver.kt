/*
 * Stores a freshly fetched InfoList page unless it came from the database: the list is merged into
 * the stored entries for the request, and each item is upserted with the source expand.
 */
package com.braredor.kmm.repository.application.get

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.TreeUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ApplicationExpand
import app.model.InfoList
import app.contacts.DataFetcher

internal class ApplicationSaver(
    private val params: ApplicationRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data read from the DB is already stored, so it is not written again.
        if (result.origin == DataSource.DB) return

        // A null result leaves the store unchanged. Non-null data that is not an InfoList throws
        // ClassCastException.
        val list = result.data as InfoList? ?: return

        StringListEditor.mergeEntries(daoProvider, list, params.toRequestParams()) { item ->
            TreeUpserter.upsert(
                daoProvider = daoProvider,
                application = item,
                expand = params.expand.source as ApplicationExpand
            )
        }
    }
}
