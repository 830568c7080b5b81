/*
 * Reads a Device with the front expand, first by the requested deviceId and then, after a fetch,
 * by the id of the device that came back.
 */
package userdata

import com.braredor.kmm.data.config.DeviceRepositoryConfig.PutParams
import com.braredor.kmm.db.query.ExpandedItemResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device

class UserDbGetter(
    private val params: PutParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun loadFromDb(): Device? {
        return ExpandedItemResolver.findExpanded(
            daoProvider = daoProvider,
            id = params.deviceId,
            expand = params.expand.front as DevicesExpand
        )
    }

    /**
     * Falls back to the fetched payload when the local lookup finds nothing, so a fresh remote
     * result still reaches the caller even if it is not stored.
     */
    override suspend fun refreshFromDb(result: DataGetter.FetchResult): Device? =
        ExpandedItemResolver.findExpanded(
            daoProvider = daoProvider,
            id = (result.data as Device?)?.id,
            expand = params.expand.front as DevicesExpand
        ) ?: result.data
}
