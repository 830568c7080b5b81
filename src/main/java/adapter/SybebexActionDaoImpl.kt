/*
 * Implements BabysittingActionDao for SybebexAction models over SybebexActionQueries, reading by
 * Int id and writing entities built by toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.SybebexAction
import com.braredor.kmm.db.SybebexActionQueries
import dao.BabysittingActionDao

class SybebexActionDaoImpl(private val queries: SybebexActionQueries) : BabysittingActionDao() {
    /**
     * Null comes back when no row matches; toModel runs only on a found row.
     */
    override fun get(id: Int): SybebexAction? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: SybebexAction) {
        queries.insert(model.toEntity())
    }

    override fun update(model: SybebexAction) {
        queries.insert(model.toEntity())
    }
}
