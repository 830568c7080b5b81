/*
 * Stores a fetched page of ApplicationIntents unless it came from the database: the list is merged
 * under the page request, and each item is upserted with the source expand.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.update.RecordUpserter2
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.InfoList
import app.contacts.DataFetcher

internal class ApplicationIntentListSaver(
    private val params: ApplicationIntentRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return

        // A null result returns early from inside the call's arguments, so nothing is merged.
        // Non-InfoList data throws ClassCastException.
        StringListEditor.mergeEntries(daoProvider, result.data as InfoList? ?: return, params.pageRequest) { item ->
            RecordUpserter2.upsert(daoProvider, item, params.expand.source as ApplicationIntentExpand)
        }
    }
}
