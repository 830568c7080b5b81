/*
 * Connects ApplicationDao to ApplicationQueries for Application2 models, keyed by Int id, with
 * toModel and toEntity doing the conversion both ways.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Application2
import com.braredor.kmm.db.ApplicationQueries
import dao.ApplicationDao

class ApplicationDaoImpl(private val queries: ApplicationQueries) : ApplicationDao() {
    override fun get(id: Int): Application2? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Application2) {
        queries.insertOrReplace(model.toEntity())
    }

    /**
     * Update calls the same insertOrReplace as insert.
     */
    override fun update(model: Application2) {
        queries.insertOrReplace(model.toEntity())
    }
}
