package adapter

import app.dbmap.TimeSlotMapper
import app.model.AffinityUser
import com.braredor.kmm.db.AffinityUserQueries
import dao.AffinityUserDao

class AffinityUserDaoImpl(private val queries: AffinityUserQueries) : AffinityUserDao() {
    /**
     * Null when the string id has no row; more than one matching row throws.
     */
    override fun get(id: String): AffinityUser? =
        queries.selectById(id).executeAsOneOrNull()?.let { TimeSlotMapper.toModel(it) }

    override fun insert(model: AffinityUser) {
        queries.insertOrReplace(TimeSlotMapper.toEntity(model))
    }

    override fun update(model: AffinityUser) {
        // Same insertOrReplace call as insert.
        queries.insertOrReplace(TimeSlotMapper.toEntity(model))
    }
}
