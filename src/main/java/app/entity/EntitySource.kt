/*
 * Provides the device to display from the local database. It looks up by the requested id before
 * any fetch, then by the id of the fetched device, using the front expand both times.
 */
package app.entity

import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.db.query.ExpandedItemResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device
import source.ControlPanelSource

/**
 * Data source from which the Device data results from
 */
class EntitySource(
    private val params: DeviceRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
): ControlPanelSource {

    /**
     * Lets stored data show before the remote answer arrives, using params.deviceId because
     * nothing has been fetched yet.
     */
    override suspend fun loadInitial(): Device? = ExpandedItemResolver.findExpanded(
        daoProvider = daoProvider,
        id = params.deviceId,
        expand = params.expand.front as DevicesExpand
    )

    /**
     * Keys the lookup on the fetched device's id. When the lookup yields null, the fetched data is
     * returned unchanged.
     */
    override suspend fun load(
        fetchResult: DataGetter.FetchResult
    ): Device? = ExpandedItemResolver.findExpanded(
        daoProvider = daoProvider,
        id = (fetchResult.data as Device?)?.id,
        expand = params.expand.front as DevicesExpand
    ) ?: fetchResult.data
}
