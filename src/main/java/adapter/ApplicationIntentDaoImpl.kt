package adapter

import app.dbmap.DriverMapper
import app.model.ApplicationIntent
import com.braredor.kmm.db.ApplicationIntentQueries
import dao.ApplicationIntentDao

class ApplicationIntentDaoImpl(private val queries: ApplicationIntentQueries) : ApplicationIntentDao() {
    /**
     * Null when the id has no row; SQLDelight throws if several rows match.
     */
    override fun get(id: Int): ApplicationIntent? =
        queries.selectById(id).executeAsOneOrNull()?.let { DriverMapper.toModel(it) }

    override fun insert(model: ApplicationIntent) {
        queries.insertOrReplace(DriverMapper.toEntity(model))
    }

    override fun update(model: ApplicationIntent) {
        // Same insertOrReplace call as insert.
        queries.insertOrReplace(DriverMapper.toEntity(model))
    }
}
