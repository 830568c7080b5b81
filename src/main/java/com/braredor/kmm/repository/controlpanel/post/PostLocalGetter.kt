/*
 * Local side of the post flow. No stored panel is read beforehand. After the remote call, the
 * returned panel is reloaded by its id with the front expand, falling back to the fetched data.
 */
package com.braredor.kmm.repository.controlpanel.post

import app.dao.DaoProvider
import app.expand.ControlPanelExpand
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.db.query.MessageLoader
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PostLocalGetter(private val params: ParcelConfigs.PostParams, private val daoProvider: DaoProvider): ControlPanelSource {

    override suspend fun fetchFromDatabase(): ControlPanel? {
        // Always returns null, so no cached value comes before the remote result.
        return null
    }

    override suspend fun updateStoredData(fetchResult: DataGetter.FetchResult): ControlPanel? {
        val fetched = fetchResult.data as ControlPanel?
        return MessageLoader.loadExpanded(daoProvider, fetched?.id, params.value.front as ControlPanelExpand)
            ?: fetchResult.data
    }

}
