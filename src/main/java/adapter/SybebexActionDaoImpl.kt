package adapter

import app.dbmap.LocationMapper
import app.model.SybebexAction
import com.braredor.kmm.db.SybebexActionQueries
import dao.BabysittingActionDao

class SybebexActionDaoImpl(private val queries: SybebexActionQueries) : BabysittingActionDao() {
    /**
     * Null when no row matches; more than one row for the id throws.
     */
    override fun get(id: Int): SybebexAction? =
        queries.selectById(id).executeAsOneOrNull()?.let { LocationMapper.toModel(it) }

    override fun insert(model: SybebexAction) {
        queries.insert(LocationMapper.toEntity(model))
    }

    override fun update(model: SybebexAction) {
        // Same insert query as insert.
        queries.insert(LocationMapper.toEntity(model))
    }
}
