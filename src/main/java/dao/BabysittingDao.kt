package dao

import app.model.Sybebex

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BabysittingDao {
    abstract fun getById(id: Int): Sybebex?
    abstract fun insertRecord(obj: Sybebex)
    abstract fun updateRecord(obj: Sybebex)

    fun findById(id: Int): Sybebex? = getById(id)
    fun get(id: Int): Sybebex? = getById(id)
    fun insert(obj: Sybebex) = insertRecord(obj)
    fun update(obj: Sybebex) = updateRecord(obj)
}
