/*
 * Adapts MessagePendingQueries to MessagePendingDao for MessagePending models keyed by String id,
 * with deleteById for removal and toModel and toEntity for conversion.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.MessagePending
import com.braredor.kmm.db.MessagePendingQueries
import dao.MessagePendingDao

class MessagePendingDaoImpl(private val queries: MessagePendingQueries) : MessagePendingDao() {
    override fun delete(id: String) {
        queries.deleteById(id)
    }

    override fun get(id: String): MessagePending? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: MessagePending) {
        queries.insert(model.toEntity())
    }

    /**
     * Update runs the same insert statement as insert.
     */
    override fun update(model: MessagePending) {
        queries.insert(model.toEntity())
    }
}
