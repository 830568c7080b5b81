package app.trust.data

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter

class DaoBackedDataGetter constructor(private val params: SybebexRepositoryConfig.GetParams, private val daoProvider: DaoProvider) : ControlPanelSource {

    /**
     * Looks up params.sybebexId, while fetch looks up the id carried by the previous result.
     */
    override suspend fun load(): Sybebex? {
        return daoProvider.querySybebex(
            id = params.sybebexId,
            expands = params.expand.front as SybebexExpand
        )
    }

    override suspend fun fetch(previous: DataGetter.FetchResult): Sybebex? {
        // The id comes from previous.data, not from params. A null previous.data therefore passes
        // a null id.
        val sybebexId = (previous.data as? Sybebex)?.sybebexId
        // Falls back to the previous data when the DB has no matching row
        return daoProvider.querySybebex(
            id = sybebexId,
            expands = params.expand.front as SybebexExpand
        ) ?: previous.data as? Sybebex
    }
}
