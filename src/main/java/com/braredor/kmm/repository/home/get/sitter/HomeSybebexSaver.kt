/*
 * Stores a fetched day page by merging it into the stored list through
 * StringListEditor.mergeEntries, with each entry written by upsertSybebex using the request's
 * expand source.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.model.InfoList

class HomeSybebexSaver(
    private val params: HomeRepositoryConfig.GetHomeBSDayParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data whose origin is DB is not merged again; only data from another origin reaches the
        // merge, and null data is skipped.
        if (result.origin == DataSource.DB) return
        (result.data as InfoList?)?.let {
            // Merges the page into the stored list for this paging request, upserting each
            // sybebex with params.value.get().
            StringListEditor.mergeEntries(
                daoProvider = daoProvider,
                result = it,
                paging = params.pagination
            ) { sybebex ->
                daoProvider.upsertSybebex(sybebex, params.expand.source)
            }
        }
    }
}
