package adapter

import app.dbmap.TokenMapper
import app.model.Access
import com.braredor.kmm.db.AccessDBQueries
import dao.AccessDao

class AccessDaoImpl(private val queries: AccessDBQueries) : AccessDao() {
    /**
     * Null when nothing matches the id; more than one match throws.
     */
    override fun get(id: Int): Access? =
        queries.selectById(id).executeAsOneOrNull()?.let { TokenMapper.toModel(it) }

    override fun insert(model: Access) {
        queries.insertAccessDB(TokenMapper.toEntity(model))
    }

    override fun update(model: Access) {
        // Update writes through insertAccessDB, like insert.
        queries.insertAccessDB(TokenMapper.toEntity(model))
    }
}
