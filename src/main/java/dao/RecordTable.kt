package dao

import app.model.Role

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class RecordTable {
    abstract fun getById(id: Int): Role?
    abstract fun insertRecord(obj: Role)
    abstract fun updateRecord(obj: Role)

    fun find(id: Int): Role? = getById(id)
    fun insert(obj: Role) = insertRecord(obj)
    fun update(obj: Role) = updateRecord(obj)
}
