/*
 * Reads and writes ApplicationIntent models through ApplicationIntentQueries; lookups use an Int
 * id and writes convert the model with toEntity first.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.ApplicationIntent
import com.braredor.kmm.db.ApplicationIntentQueries
import dao.ApplicationIntentDao

class ApplicationIntentDaoImpl(private val queries: ApplicationIntentQueries) : ApplicationIntentDao() {
    /**
     * The ?.let skips toModel and yields null when no row matches.
     */
    override fun get(id: Int): ApplicationIntent? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: ApplicationIntent) {
        queries.insertOrReplace(model.toEntity())
    }

    override fun update(model: ApplicationIntent) {
        queries.insertOrReplace(model.toEntity())
    }
}
