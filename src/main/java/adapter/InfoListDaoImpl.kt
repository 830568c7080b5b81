/*
 * Adapts InfoListQueries to InfoListDao for InfoList models keyed by String id, with deleteById
 * removing a row and toModel and toEntity converting.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.InfoList
import com.braredor.kmm.db.InfoListQueries
import dao.InfoListDao

class InfoListDaoImpl(private val queries: InfoListQueries) : InfoListDao() {
    override fun delete(id: String) {
        queries.deleteById(id)
    }

    override fun get(id: String): InfoList? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: InfoList) {
        queries.insert(model.toEntity())
    }

    /**
     * Update runs the same insert statement as insert.
     */
    override fun update(model: InfoList) {
        queries.insert(model.toEntity())
    }
}
