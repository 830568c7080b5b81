/*
 * Writes a freshly fetched device and its expansions to the database through saveWithExpands.
 */
package app.repository.device

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device
import com.braredor.kmm.data.config.DeviceRepositoryConfig.PostParams
import com.braredor.kmm.db.update.ItemExpandUpserter.saveWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DeviceInfoUpdater(
    private val params: PostParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data read from the database needs no write-back
        if (result.origin == DataSource.DB) return
        (result.data as Device?)?.let {
            saveWithExpands(
                daoProvider,
                it,
                (params.expand.source as DevicesExpand)
            )
        }
    }
}
