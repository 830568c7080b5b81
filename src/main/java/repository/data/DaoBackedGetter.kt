/*
 * Serves a Sybebex from local storage through the DAO provider. load reads by the configured id.
 * refresh reads again by the id of the fetched item and falls back to the fetched data when
 * storage has no row.
 */
package repository.data

import app.dao.DaoProvider
import app.model.Sybebex
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter

class DaoBackedGetter(
    private val params: SybebexRepositoryConfig.ActionArchiveParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Uses the configured sybebexId and params.expand.front for the stored read.
     */
    override suspend fun load(): Sybebex? {
        return querySybebex(
            daoProvider,
            params.sybebexId,
            params.expand.front
        )
    }

    /**
     * A non-null result.data of another type makes this cast throw ClassCastException.
     */
    override suspend fun refresh(result: DataGetter.FetchResult): Sybebex? {
        val sybebex = result.data as Sybebex?
        return querySybebex(
            daoProvider,
            sybebex?.sybebexId,
            params.expand.front
        ) ?: result.data

    }
}
