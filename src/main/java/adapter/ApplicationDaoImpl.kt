package adapter

import app.dbmap.VehicleMapper
import app.model.Application2
import com.braredor.kmm.db.ApplicationQueries
import dao.ApplicationDao

class ApplicationDaoImpl(private val queries: ApplicationQueries) : ApplicationDao() {
    /**
     * Null when no row matches; more than one matching row throws.
     */
    override fun get(id: Int): Application2? =
        queries.selectById(id).executeAsOneOrNull()?.let { VehicleMapper.toModel(it) }

    override fun insert(model: Application2) {
        queries.insertOrReplace(VehicleMapper.toEntity(model))
    }

    override fun update(model: Application2) {
        // Same insertOrReplace call as insert.
        queries.insertOrReplace(VehicleMapper.toEntity(model))
    }
}
