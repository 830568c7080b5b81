package adapter

import app.dbmap.AddressMapper
import app.model.AffinityApplication
import com.braredor.kmm.db.AffinityApplicationDBQueries
import dao.AffinityApplicationDao

class AffinityApplicationDaoImpl(private val queries: AffinityApplicationDBQueries) : AffinityApplicationDao() {
    /**
     * String key; null when no row matches, and SQLDelight throws if more than one does.
     */
    override fun get(id: String): AffinityApplication? =
        queries.selectById(id).executeAsOneOrNull()?.let { AddressMapper.toModel(it) }

    override fun insert(model: AffinityApplication) {
        queries.insertOrReplace(AddressMapper.toEntity(model))
    }

    override fun update(model: AffinityApplication) {
        // Same insertOrReplace call as insert.
        queries.insertOrReplace(AddressMapper.toEntity(model))
    }
}
