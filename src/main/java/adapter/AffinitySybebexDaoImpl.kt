package adapter

import app.dbmap.BankMapper
import app.model.AffinitySybebex
import com.braredor.kmm.db.AffinitySybebexDBQueries
import dao.AffinityBabysittingDao

class AffinitySybebexDaoImpl(private val queries: AffinitySybebexDBQueries) : AffinityBabysittingDao() {
    /**
     * Looked up by string id; null when absent, an exception when more than one row matches.
     */
    override fun get(id: String): AffinitySybebex? =
        queries.selectById(id).executeAsOneOrNull()?.let { BankMapper.toModel(it) }

    override fun insert(model: AffinitySybebex) {
        queries.insert(BankMapper.toEntity(model))
    }

    override fun update(model: AffinitySybebex) {
        // Same insert query as insert.
        queries.insert(BankMapper.toEntity(model))
    }
}
