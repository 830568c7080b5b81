package dao

import app.model.Access

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AccessDao {
    abstract fun get(id: Int): Access?
    abstract fun insert(model: Access)
    abstract fun update(model: Access)

    fun findById(id: Int): Access? = get(id)
}
