/*
 * Writes network results back to local storage. Database-origin results are skipped. The item's id
 * is toggled under its parent's selection key, then the item itself is stored with the source
 * expand setting.
 */
package repository.data

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Sybebex
import app.model.SybebexFeed
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.SybebexUpdater
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class SyncUpdater(
    private val params: SybebexRepositoryConfig.ActionArchiveParams,
    private val daoProvider: DaoProvider,
): DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the database needs no write-back.
        if (result.origin == DataSource.DB) return
        // A null item ends the call without writing anything.
        val sybebex = result.data as Sybebex? ?: return
        val id = sybebex.sybebexId
        // Both the selection toggle and the update run only when parentId is set. An item without
        // a parent is not stored here.
        sybebex.parentId?.let { parentId ->
            SelectionBinding.toggleSelection(
                daoProvider,
                SybebexFeed.parentBabysittingsKey(parentId),
                id.toString()
            )

            // Runs after the selection toggle.
            SybebexUpdater.update(
                daoProvider,
                sybebex,
                params.expand.source
            )
        }
    }
}
