/*
 * Reads a device with its front expands from the local database, keyed by the device id in the
 * request parameters.
 */
package app.entity

import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.db.query.ExpandedItemResolver
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device

/**
 * Device Db data getter
 */
class EntityDbGetter(
    private val params: DeviceRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DbDataGetter(){

    override suspend fun fetch(): Device? {
        // The front expand, not the source one, decides which related entities are resolved. A
        // front expand of another type makes the cast throw.
        return ExpandedItemResolver.findExpanded(
            daoProvider = daoProvider,
            id = params.deviceId,
            expand = params.expand.front as DevicesExpand
        )
    }
}
