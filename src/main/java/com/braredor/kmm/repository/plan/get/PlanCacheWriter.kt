/*
 * Saves a network-fetched plan list locally. Results read from the database are dropped, and the
 * rest go to StringListEditor.mergeEntries, whose per-plan callback upserts each plan through
 * IntKeyUpserter using the params' source expand.
 */
package com.braredor.kmm.repository.plan.get

import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.db.update.IntKeyUpserter
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.PlanExpand
import app.model.InfoList
import app.contacts.DataFetcher

/**
 * Writes fetched plans to the database unless they were read from it.
 */
class PlanCacheWriter(
    private val params: PlanRepositoryConfig.PlanGetParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Rows that were just read from the database are not written back to it.
        if (result.origin == DataSource.DB) return
        // A null list ends the call, while a non-null value that is not an InfoList throws
        // ClassCastException.
        val data = result.data as InfoList? ?: return

        StringListEditor.mergeEntries(
            daoProvider = daoProvider,
            result = data,
            paging = params.paging,
        ) { plan ->
            IntKeyUpserter.upsert(
                dao = daoProvider,
                data = plan,
                expand = params.value.source as PlanExpand,
            )
        }
    }
}
