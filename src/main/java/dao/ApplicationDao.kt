package dao

import app.model.Application2

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ApplicationDao {
    abstract fun get(id: Int): Application2?
    abstract fun insert(model: Application2)
    abstract fun update(model: Application2)

    fun findById(id: Int): Application2? = get(id)
}
