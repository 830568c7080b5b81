/*
 * Reads the stored Application2 for the sybebex post params once the fetch is done, expanded by
 * IdFullExpansionQuery with the front expand.
 */
package app.sybebex

import app.model.applicationId
import app.control.ControlPanelSource
import app.dao.DaoProvider
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.repository.data.getter.DataGetter

class SybebexDbGetter constructor(
    private val params: PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {


    override suspend fun loadFromCache(): Application2? {
        // No stored application is read before the fetch.
        return null
    }

    override suspend fun loadFromDb(result: DataGetter.FetchResult): Application2? {
        // Looks up by the applicationId of the fetched Application2. result.data must be an
        // Application2 or null for the cast to succeed.
        val fullEntry = IdFullExpansionQuery.loadExpanded(
            daoProvider,
            (result.data as Application2?)?.applicationId,
            params.expand.front
        )

        // Falls back to the fetched application when the expanded query finds nothing.
        return fullEntry ?: result.data
    }
}
