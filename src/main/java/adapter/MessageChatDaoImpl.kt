/*
 * Adapts MessageChatDBQueries to ItemDao for MessageChat models with two lookups: get takes a
 * String and queries selectByFrontId, while getAt takes an Int and queries selectById.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import model.MessageChat
import com.braredor.kmm.db.MessageChatDBQueries
import dao.ItemDao

class MessageChatDaoImpl(private val queries: MessageChatDBQueries) : ItemDao() {
    override fun get(id: String): MessageChat? =
        queries.selectByFrontId(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun getAt(id: Int): MessageChat? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: MessageChat) {
        queries.insert(model.toEntity())
    }

    /**
     * Update reuses the insert statement, so both write the same entity.
     */
    override fun update(model: MessageChat) {
        queries.insert(model.toEntity())
    }
}
