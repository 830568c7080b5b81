/*
 * Reads a fetched device back from the DAOs with its front expansions, and uses the fetched object
 * itself when the lookup finds nothing.
 */
package app.repository.device

import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.DeviceRepositoryConfig.PostParams
import com.braredor.kmm.db.query.ExpandedItemResolver.findExpanded
import com.braredor.kmm.repository.data.getter.DataGetter

class DeviceInfoFetcher(
    private val params: PostParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    /**
     * No fallback value is offered.
     */
    override suspend fun fallback(): Device? {
        return null
    }

    override suspend fun fetch(result: DataGetter.FetchResult): Device? {
        // A null result.data gives a null id, so the result is null if the lookup also returns
        // null.
        return findExpanded(
            daoProvider,
            (result.data as Device?)?.id,
            (params.expand.front as DevicesExpand)
        ) ?: result.data
    }
}
