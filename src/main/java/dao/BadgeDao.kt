package dao

import app.model.Badge

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BadgeDao {
    abstract fun getById(id: String): Badge?
    abstract fun insertRecord(obj: Badge)
    abstract fun updateRecord(obj: Badge)

    fun getByKey(id: String): Badge? = getById(id)
    fun findById(id: String): Badge? = getById(id)
    fun insert(obj: Badge) = insertRecord(obj)
    fun update(obj: Badge) = updateRecord(obj)
}
