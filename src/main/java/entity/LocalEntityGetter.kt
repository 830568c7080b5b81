/*
 * Reads the withdrawn application back from the local database with the request's front expand,
 * either by the id of a fetched result or by the requested application id.
 */
package entity

import app.model.applicationId
import app.dao.DaoProvider
import app.model.Application
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.db.query.queryApplication as loadExpanded
import app.expand.ApplicationExpand
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class LocalEntityGetter(
    private val params: PutWithdrawParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun resolveEntity(result: DataGetter.FetchResult): Application? {
        val application = result.data as Application?
        val expand = params.expand.front as ApplicationExpand
        // If the database has no match, the fetched data itself is returned; a null application
        // passes a null id.
        return daoProvider.loadExpanded(id = application?.applicationId, expands = expand) ?: result.data
    }

    override suspend fun fetchEntity(): Application? {
        val expand = params.expand.front as ApplicationExpand
        return daoProvider.loadExpanded(id = params.applicationId, expands = expand)
    }

}
