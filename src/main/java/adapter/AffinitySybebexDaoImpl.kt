/*
 * Implements AffinityBabysittingDao for AffinitySybebex models over AffinitySybebexDBQueries,
 * looking rows up by String id.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.AffinitySybebex
import com.braredor.kmm.db.AffinitySybebexDBQueries
import dao.AffinityBabysittingDao

class AffinitySybebexDaoImpl(private val queries: AffinitySybebexDBQueries) : AffinityBabysittingDao() {
    /**
     * Returns null when selectById finds no row; otherwise the row is mapped with toModel.
     */
    override fun get(id: String): AffinitySybebex? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: AffinitySybebex) {
        queries.insert(model.toEntity())
    }

    override fun update(model: AffinitySybebex) {
        queries.insert(model.toEntity())
    }
}
