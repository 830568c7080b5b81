/*
 * Local side of a control panel read. fetchFromDatabase finds the panel through the user's
 * controlPanelId. updateStoredData reloads a fetched panel by its own id. Both paths return the
 * panel shaped by the same front expand.
 */
package com.braredor.kmm.repository.controlpanel.get

import app.dao.DaoProvider
import app.expand.ControlPanelExpand
import app.expand.UserExpand
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.db.query.MessageLoader
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class ControlPanelLocalGetter(private val params: ParcelConfigs.GetParam, private val daoProvider: DaoProvider): ControlPanelSource {

    override suspend fun fetchFromDatabase(): ControlPanel? {
        val user = daoProvider.queryUser(params.userId, UserExpand(nameValue = UserExpand.RelationType.User))
        return MessageLoader.loadExpanded(daoProvider, user?.controlPanelId, params.value.front as ControlPanelExpand)
    }

    /**
     * If the reload gives null, the raw fetched data is returned instead, and that data may itself
     * be null.
     */
    override suspend fun updateStoredData(fetchResult: DataGetter.FetchResult): ControlPanel? {
        // The cast throws ClassCastException when data is non-null but not a ControlPanel; a null
        // value passes through.
        val fetched = fetchResult.data as ControlPanel?
        return MessageLoader.loadExpanded(daoProvider, fetched?.id, params.value.front as ControlPanelExpand)
            ?: fetchResult.data
    }

}
