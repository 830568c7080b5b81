/*
 * Stores a fetched page of addresses. For results not read from the database, it hands the
 * InfoList and pagination to StringListEditor.mergeEntries and upserts each address that the merge
 * passes to its callback.
 */
package com.braredor.kmm.repository.address.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.InfoList
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.update.PageUpserter
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class AddressListDbUpdater(
    private val params: AddressConfigs.GetParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Pages read from the database are skipped, so this step never rewrites what it just read.
        if (result.origin == DataSource.DB) return
        // Null data stops here without any merge.
        val infoList = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(
            daoProvider,
            infoList,
            params.pagination,
        ) { address ->
            PageUpserter.save(daoProvider, address, params.expand.source as AddressExpand)
        }
    }
}
