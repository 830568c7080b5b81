/*
 * Reads a Sybebex from the database by id and front expand, taking the id either from params or
 * from a fetched record.
 */
package app.scheduling

import app.dao.DaoProvider
import app.model.Sybebex
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter

class LocalRecordFetcher(
    private val params: SybebexRepositoryConfig.PutInfoParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {
    override suspend fun fetchRecord(): Sybebex? =
        daoProvider.querySybebex(params.sybebexId, params.expand.front)

    override suspend fun mergeRecord(result: DataGetter.FetchResult): Sybebex? {
        // Re-reads by the fetched record's id so the stored copy wins; if the database returns
        // null, the fetched data is returned. The cast throws when data is non-null but not a
        // Sybebex, and null data passes a null id.
        val dbResult = daoProvider.querySybebex((result.data as Sybebex?)?.sybebexId, params.expand.front)
        return dbResult ?: result.data
    }
}
