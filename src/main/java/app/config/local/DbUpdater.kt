/*
 * Saves config entities that came from a non-database source, so database reads are never written
 * back.
 */
package app.config.local

import app.dao.DaoProvider
import app.model.ConfigEntity
import com.braredor.kmm.db.update.save
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class DbUpdater(
    private val daoProvider: DaoProvider
): DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // ignore DB result
        if (result.origin == DataSource.DB) return

        // A null payload ends the call with nothing saved; non-null data must be a ConfigEntity or
        // the cast fails.
        val entity = result.data as ConfigEntity? ?: return
        daoProvider.save(entity)
    }
}
