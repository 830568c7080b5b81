package app.data.sync2

import app.dao.DaoProvider
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.repository.data.getter.DbDataGetter

/** The badge trust already stored for the user, read before the remote call. */
class DbOnlyGetter(
    private val params: BadgeRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): Any? = daoProvider.storedBadgeTrust(params)
}
