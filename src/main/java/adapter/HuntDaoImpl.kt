package adapter

import app.dbmap.FlagMapper
import app.model.ConfigEntity
import com.braredor.kmm.db.HuntQueries
import com.braredor.kmm.db.HuntRecord
import dao.HuntDao

class HuntDaoImpl(private val queries: HuntQueries) : HuntDao() {
    /**
     * Shares its query with list, so a search matching more than one row throws here; null when
     * none match.
     */
    override fun get(search: String): ConfigEntity? =
        queries.selectHuntBy(search).executeAsOneOrNull()?.let { FlagMapper.toModel(HuntRecord(it)) }

    // The limit is not applied; every matching row is returned
    override fun list(search: String, limit: Int): List<ConfigEntity> =
        queries.selectHuntBy(search).executeAsList().map { FlagMapper.toModel(HuntRecord(it)) }

    override fun insert(model: ConfigEntity) {
        queries.insertOrReplace(FlagMapper.toEntity(model))
    }

    override fun update(model: ConfigEntity) {
        // Same insert query as insert.
        queries.insertOrReplace(FlagMapper.toEntity(model))
    }
}
