package app.config.local

import app.controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.model.ConfigEntity
import com.braredor.kmm.db.query.findByName
import com.braredor.kmm.repository.data.getter.DataGetter

class LocalEntityGetter(
    private val daoProvider: DaoProvider
): ControlPanelSource {
    override suspend fun load(): Any? {
        return null
    }

    /**
     * Prefers the stored config with the incoming query. Falls back to the incoming entity when the
     * lookup finds nothing.
     */
    override suspend fun merge(result: DataGetter.FetchResult): ConfigEntity? {
        // retrieve the config
        val entity: ConfigEntity? = result.data as ConfigEntity?

        val dbConfig = daoProvider.findByName(entity?.query)
        return dbConfig ?: entity
    }
}
