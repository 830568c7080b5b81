package dao

import app.model.PayDay

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PayDayDao {
    abstract fun getById(id: Int): PayDay?
    abstract fun insertRecord(obj: PayDay)
    abstract fun updateRecord(obj: PayDay)

    fun find(id: Int): PayDay? = getById(id)
    fun findById(id: Int): PayDay? = getById(id)
    fun insert(obj: PayDay) = insertRecord(obj)
    fun update(obj: PayDay) = updateRecord(obj)
}
