package dao

import app.model.BadgeItem

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BadgeItemDao {
    abstract fun getById(id: String): BadgeItem?
    abstract fun insertRecord(obj: BadgeItem)
    abstract fun updateRecord(obj: BadgeItem)

    fun getByKey(id: String): BadgeItem? = getById(id)
    fun findById(id: String): BadgeItem? = getById(id)
    fun insert(obj: BadgeItem) = insertRecord(obj)
    fun update(obj: BadgeItem) = updateRecord(obj)
}
