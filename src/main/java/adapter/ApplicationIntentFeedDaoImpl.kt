/*
 * Stores ApplicationIntentFeed models through ApplicationIntentFeedQueries, finding rows by Int id
 * and converting with toModel and toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.ApplicationIntentFeed
import com.braredor.kmm.db.ApplicationIntentFeedQueries
import dao.ApplicationIntentFeedDao

class ApplicationIntentFeedDaoImpl(private val queries: ApplicationIntentFeedQueries) : ApplicationIntentFeedDao() {
    override fun get(id: Int): ApplicationIntentFeed? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: ApplicationIntentFeed) {
        queries.insert(model.toEntity())
    }

    /**
     * Update sends the entity through the plain insert statement, the same one insert uses.
     */
    override fun update(model: ApplicationIntentFeed) {
        queries.insert(model.toEntity())
    }
}
