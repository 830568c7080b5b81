package com.braredor.kmm.repository.controlpanel.put

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.ControlPanelExpand
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.db.update.ExpandedRelationUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the control panel the put returned, with the source expand; a result read from the database is not written back. */
class PutInterceptor(private val params: ParcelConfigs.PutParams, private val daoProvider: DaoProvider) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        with(ExpandedRelationUpserter) {
            daoProvider.upsert(result.data as ControlPanel?, params.value.source as ControlPanelExpand)
        }
    }
}
