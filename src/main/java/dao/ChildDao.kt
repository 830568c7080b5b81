package dao

import app.model.Child

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ChildDao {
    abstract fun getById(id: Int): Child?
    abstract fun insert(obj: Child)
    abstract fun delete(id: Int)
    abstract fun update(obj: Child)

    fun findById(id: Int): Child? = getById(id)
}
