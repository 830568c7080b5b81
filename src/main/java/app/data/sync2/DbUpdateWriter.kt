package app.data.sync2

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.BadgeTrustExpand
import app.model.BadgeTrust
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.db.update.ParentStringUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores a fetched badge trust with the source expand; a result read from the database is not written back. */
class DbUpdateWriter(
    private val params: BadgeRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        with(ParentStringUpserter) {
            daoProvider.upsert(result.data as BadgeTrust?, params.expand.source as BadgeTrustExpand)
        }
    }
}
