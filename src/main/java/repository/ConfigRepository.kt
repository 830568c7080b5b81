/*
 * Reads a Babysitting record from the local database under the params' front expand. fetchConfig
 * looks it up by the params' id. refresh looks it up by the id inside a fetch result.
 */
package repository

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.SybebexExpand
import model.Babysitting
import source.ControlPanelSource

class ConfigRepository(
    private val params: SybebexRepositoryConfig.ActionDeclineParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    override suspend fun fetchConfig(): Babysitting? {
        return daoProvider.querySybebex(
            params.sybebexId,
            params.expand.front as SybebexExpand
        )
    }

    /**
     * If the database has no match, the fetch result's own data comes back unchanged, so a record
     * fetched but not yet stored is still returned.
     */
    override suspend fun refresh(fetchResult: DataGetter.FetchResult): Babysitting? {
        return daoProvider.querySybebex(
            (fetchResult.data as Babysitting?)?.sybebexId,
            params.expand.front as SybebexExpand
        ) ?: fetchResult.data
    }
}
