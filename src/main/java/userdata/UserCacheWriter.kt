/*
 * Saves a fetched Device through ItemExpandUpserter, with the relations named by the source
 * expand.
 */
package userdata

import com.braredor.kmm.data.config.DeviceRepositoryConfig.PutParams
import com.braredor.kmm.db.update.ItemExpandUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataUpdater
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device

class UserCacheWriter(
    private val params: PutParams,
    private val daoProvider: DaoProvider,
) : DataUpdater {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Database-origin results are already stored, so they return early, as does a null
        // payload; a payload that is not a Device makes the cast throw.
        if (result.origin == DataSource.DB) return
        val data = result.data as Device? ?: return
        ItemExpandUpserter.saveWithExpands(
            daoProvider = daoProvider,
            item = data,
            expand = params.expand.source as DevicesExpand
        )
    }
}
