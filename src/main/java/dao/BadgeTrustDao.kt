package dao

import app.model.BadgeTrust

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BadgeTrustDao {
    abstract fun getById(id: String): BadgeTrust?
    abstract fun insertRecord(obj: BadgeTrust)
    abstract fun updateRecord(obj: BadgeTrust)

    fun findById(id: String): BadgeTrust? = getById(id)
    fun insert(obj: BadgeTrust) = insertRecord(obj)
    fun update(obj: BadgeTrust) = updateRecord(obj)
}
