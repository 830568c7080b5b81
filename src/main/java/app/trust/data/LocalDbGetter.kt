package app.trust.data

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter

class LocalDbGetter constructor(private val params: SybebexRepositoryConfig.GetParams, private val daoProvider: DaoProvider) : DbDataGetter() {

    /**
     * Reads the stored row for params.sybebexId. A value that is not a SybebexExpand makes
     * the cast throw ClassCastException.
     */
    override suspend fun fetch(): Sybebex? {
        return daoProvider.querySybebex(
            id = params.sybebexId,
            expands = params.expand.front as SybebexExpand
        )
    }
}
