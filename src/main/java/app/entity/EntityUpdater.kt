/*
 * Saves a device from the remote side into the local database, along with the related entities
 * selected by the source expand. Database-origin results and null data are ignored.
 */
package app.entity

import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.db.update.ItemExpandUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.DevicesExpand
import app.model.Device
import app.contacts.DataFetcher

/**
 * Device upsert requests into the local database
 */
class EntityUpdater(
    private val params: DeviceRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    /**
     * Writing uses the source expand, the same one the remote getter sends, while reads use the
     * front expand. Non-Device data or another expand type makes a cast throw.
     */
    override suspend fun fetch(
        fetchResult: DataGetter.FetchResult
    ){
        // Ignore DB source
        if (fetchResult.origin == DataSource.DB) {
            // Skipping DB-origin results avoids writing back rows that were just read.
            return
        }

        // Get item
        val item = (fetchResult.data as Device?) ?: return

        // Upsert item and expands
        ItemExpandUpserter.saveWithExpands(
            daoProvider = daoProvider,
            item = item,
            expand = params.expand.source as DevicesExpand
        )
    }
}
