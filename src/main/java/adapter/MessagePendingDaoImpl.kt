package adapter

import app.dbmap.NoteMapper
import app.model.MessagePending
import com.braredor.kmm.db.MessagePendingQueries
import dao.MessagePendingDao

class MessagePendingDaoImpl(private val queries: MessagePendingQueries) : MessagePendingDao() {
    override fun delete(id: String) {
        queries.deleteById(id)
    }

    /**
     * Null when no row has this string id; SQLDelight throws if several rows match.
     */
    override fun get(id: String): MessagePending? =
        queries.selectById(id).executeAsOneOrNull()?.let { NoteMapper.toModel(it) }

    override fun insert(model: MessagePending) {
        queries.insert(NoteMapper.toEntity(model))
    }

    override fun update(model: MessagePending) {
        // Same insert query as insert.
        queries.insert(NoteMapper.toEntity(model))
    }
}
