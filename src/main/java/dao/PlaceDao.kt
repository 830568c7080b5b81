package dao

import app.model.Place

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PlaceDao {
    abstract fun getById(id: String): Place?
    abstract fun insertRecord(obj: Place)
    abstract fun updateRecord(obj: Place)

    fun getByKey(id: String): Place? = getById(id)
    fun findById(id: String): Place? = getById(id)
    fun insert(obj: Place) = insertRecord(obj)
    fun update(obj: Place) = updateRecord(obj)
}
