/*
 * Adapts AccessDBQueries to AccessDao, converting rows with toModel and models with toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Access
import com.braredor.kmm.db.AccessDBQueries
import dao.AccessDao

class AccessDaoImpl(private val queries: AccessDBQueries) : AccessDao() {
    /**
     * A missing row gives null without calling toModel.
     */
    override fun get(id: Int): Access? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Access) {
        queries.insertAccessDB(model.toEntity())
    }

    /**
     * Update runs the same insertAccessDB statement as insert.
     */
    override fun update(model: Access) {
        queries.insertAccessDB(model.toEntity())
    }
}
