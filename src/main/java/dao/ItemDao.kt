package dao

import model.MessageChat

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ItemDao {
    abstract fun get(id: String): MessageChat?
    abstract fun getAt(id: Int): MessageChat?
    abstract fun insert(model: MessageChat)
    abstract fun update(model: MessageChat)

    fun find(id: Int): MessageChat? = getAt(id)
    fun findById(id: Int): MessageChat? = getAt(id)
    fun findByFrontId(id: String): MessageChat? = get(id)

    // Updates the stored chat message when its id is known, else inserts it.
    fun save(model: MessageChat) {
        if (getAt(model.id) != null) update(model) else insert(model)
    }
}
