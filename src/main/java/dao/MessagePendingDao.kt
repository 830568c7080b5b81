package dao

import app.model.MessagePending

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class MessagePendingDao {
    abstract fun delete(id: String)
    abstract fun get(id: String): MessagePending?
    abstract fun insert(model: MessagePending)
    abstract fun update(model: MessagePending)

    fun find(id: String): MessagePending? = get(id)
    fun findById(id: String): MessagePending? = get(id)
}
