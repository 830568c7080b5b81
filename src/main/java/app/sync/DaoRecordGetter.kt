package app.sync

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Reads Sybebex records from the database, using querySybebex
 * to fetch them with their expansions.
 */
class DaoRecordGetter(
    private val params: SybebexRepositoryConfig.ActionHideParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Reads the record stored under the configured sybebexId with its expansions, and yields
     * null when the database has no matching row.
     */
    override suspend fun fetchNone(): Sybebex? {
        return querySybebex(
            daoProvider,
            params.sybebexId,
            params.expand.front as SybebexExpand
        )
    }

    /**
     * Re-queries by the fetched record's id so the expansions come from the database, and falls
     * back to result.data when that query returns null.
     */
    override suspend fun fetchCached(result: DataGetter.FetchResult): Sybebex? {
        val data = result.data as Sybebex?
        return querySybebex(
            daoProvider,
            data?.sybebexId,
            params.expand.front as SybebexExpand
        )
            ?: result.data
    }
}
