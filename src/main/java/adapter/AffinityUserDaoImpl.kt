/*
 * Adapts AffinityUserQueries to AffinityUserDao, reading AffinityUser by String id and writing
 * entities built by toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.AffinityUser
import com.braredor.kmm.db.AffinityUserQueries
import dao.AffinityUserDao

class AffinityUserDaoImpl(private val queries: AffinityUserQueries) : AffinityUserDao() {
    override fun get(id: String): AffinityUser? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: AffinityUser) {
        queries.insertOrReplace(model.toEntity())
    }

    /**
     * Update shares insertOrReplace with insert; the two differ only in name.
     */
    override fun update(model: AffinityUser) {
        queries.insertOrReplace(model.toEntity())
    }
}
