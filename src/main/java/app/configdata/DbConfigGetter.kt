package app.configdata

import app.dao.DaoProvider
import app.dbsource.ControlPanelSource
import app.model.Application2
import app.model.applicationId
import app.expand.ApplicationExpand
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.repository.data.getter.DataGetter

class DbConfigGetter constructor(
    private val params: ApplicationRepositoryConfig.ActionAcceptParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * Reads the stored application by the requested id. The cast throws ClassCastException if
     * the front expand is not an ApplicationExpand.
     */
    override suspend fun fetchConfig(): Application2? {
        return with(params) {
            IdFullExpansionQuery.loadExpanded(
                daoProvider = daoProvider,
                id = applicationId,
                expand = expand.front as ApplicationExpand
            )
        }
    }

    /**
     * Reloads by the id of the fetched data rather than the requested id. A null fetch result
     * gives a null id, and the same cast rule applies.
     */
    override suspend fun refresh(source: DataGetter.FetchResult): Application2? {
        val dataSource = source.data as Application2?
        return with(params) {
            val application = IdFullExpansionQuery.loadExpanded(
                daoProvider = daoProvider,
                id = dataSource?.applicationId,
                expand = expand.front as ApplicationExpand
            )
            // Falls back to the fetched data when nothing is stored yet
            application ?: dataSource
        }
    }
}
