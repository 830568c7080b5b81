package dao

import app.model.SybebexAction

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BabysittingActionDao {
    abstract fun get(id: Int): SybebexAction?
    abstract fun insert(model: SybebexAction)
    abstract fun update(model: SybebexAction)

    fun find(id: Int): SybebexAction? = get(id)
    fun findById(id: Int): SybebexAction? = get(id)
}
