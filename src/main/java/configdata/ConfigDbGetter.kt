/*
 * Reads an Application from the local database for the put-info flow, always with the front
 * expand. fetchLocal looks it up by params.applicationId, and refresh looks up the id of the
 * application a fetch returned.
 */
package configdata

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.queryApplication as queryApplicationWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.ApplicationExpand
import app.model.Application
import app.model.applicationId
import source.ControlPanelSource

class ConfigDbGetter(
    private val params: ApplicationRepositoryConfig.PutInfoParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchLocal(): Application? {
        return daoProvider.queryApplicationWithExpands(
            id = params.applicationId,
            expands = params.expand.front as ApplicationExpand
        )
    }


    /**
     * Querying again by the fetched application's id gives the stored version with its expands.
     * When data is null or the query finds nothing, the fetched data is returned unchanged.
     */
    override suspend fun refresh(result: DataGetter.FetchResult): Application? {
        return daoProvider.queryApplicationWithExpands(
            id = (result.data as Application?)?.applicationId,
            expands = params.expand.front as ApplicationExpand
        ) ?: result.data
    }

}
