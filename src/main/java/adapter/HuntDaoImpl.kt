/*
 * Serves ConfigEntity models from HuntQueries; selectHuntBy yields values that are wrapped in
 * HuntRecord before toModel maps them. list loads every match, then keeps the first limit in query
 * order, so 5 matches with limit 3 give 3, and a negative limit makes take throw.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.ConfigEntity
import com.braredor.kmm.db.HuntQueries
import com.braredor.kmm.db.HuntRecord
import dao.HuntDao

class HuntDaoImpl(private val queries: HuntQueries) : HuntDao() {
    override fun get(search: String): ConfigEntity? =
        queries.selectHuntBy(search).executeAsOneOrNull()?.let { HuntRecord(it).toModel() }

    // At most limit matching rows are returned
    override fun list(search: String, limit: Int): List<ConfigEntity> =
        queries.selectHuntBy(search).executeAsList().take(limit).map { HuntRecord(it).toModel() }

    override fun insert(model: ConfigEntity) {
        queries.insertOrReplace(model.toEntity())
    }

    override fun update(model: ConfigEntity) {
        queries.insertOrReplace(model.toEntity())
    }
}
