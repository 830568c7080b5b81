/*
 * Local side of the put flow. fetchFromDatabase loads the panel named by params.controlPanelId.
 * updateStoredData reloads the panel returned by the remote call, using its own id. Both use the
 * front expand.
 */
package com.braredor.kmm.repository.controlpanel.put

import app.dao.DaoProvider
import app.expand.ControlPanelExpand
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.db.query.MessageLoader
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PutLocalGetter(private val params: ParcelConfigs.PutParams, private val daoProvider: DaoProvider): ControlPanelSource {

    override suspend fun fetchFromDatabase(): ControlPanel? {
        return MessageLoader.loadExpanded(daoProvider, params.controlPanelId, params.value.front as ControlPanelExpand)
    }

    override suspend fun updateStoredData(fetchResult: DataGetter.FetchResult): ControlPanel? {
        val fetched = fetchResult.data as ControlPanel?
        return MessageLoader.loadExpanded(daoProvider, fetched?.id, params.value.front as ControlPanelExpand)
            ?: fetchResult.data
    }

}
