package app.data.sync2

import app.dao.DaoProvider
import app.expand.BadgeTrustExpand
import app.model.BadgeTrust
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.db.query.findByKeyWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

/** The resulter's source: the stored badge trust, re-read with the front expand after a fetch. */
class ConfigDataGetter(
    private val params: BadgeRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun fetch(): Any? = daoProvider.storedBadgeTrust(params)

    override suspend fun refresh(result: DataGetter.FetchResult): Any? =
        daoProvider.findByKeyWithExpands((result.data as BadgeTrust?)?.id, params.expand.front as BadgeTrustExpand)
            ?: result.data
}
