/*
 * Backs AffinityApplicationDao with AffinityApplicationDBQueries, keyed by a String id; reads map
 * rows through toModel and writes map models through toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.AffinityApplication
import com.braredor.kmm.db.AffinityApplicationDBQueries
import dao.AffinityApplicationDao

class AffinityApplicationDaoImpl(private val queries: AffinityApplicationDBQueries) : AffinityApplicationDao() {
    override fun get(id: String): AffinityApplication? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: AffinityApplication) {
        queries.insertOrReplace(model.toEntity())
    }

    /**
     * Insert and update both call insertOrReplace with the same entity.
     */
    override fun update(model: AffinityApplication) {
        queries.insertOrReplace(model.toEntity())
    }
}
