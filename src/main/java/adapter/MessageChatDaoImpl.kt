package adapter

import app.dbmap.ServiceMapper
import model.MessageChat
import com.braredor.kmm.db.MessageChatDBQueries
import dao.ItemDao

class MessageChatDaoImpl(private val queries: MessageChatDBQueries) : ItemDao() {
    /**
     * The string key is the front id, looked up separately from the numeric id used by getAt.
     */
    override fun get(id: String): MessageChat? =
        queries.selectByFrontId(id).executeAsOneOrNull()?.let { ServiceMapper.toModel(it) }

    override fun getAt(id: Int): MessageChat? =
        queries.selectById(id).executeAsOneOrNull()?.let { ServiceMapper.toModel(it) }

    override fun insert(model: MessageChat) {
        queries.insert(ServiceMapper.toEntity(model))
    }

    override fun update(model: MessageChat) {
        // Same insert query as insert.
        queries.insert(ServiceMapper.toEntity(model))
    }
}
