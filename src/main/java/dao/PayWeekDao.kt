package dao

import app.model.PayWeek

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PayWeekDao {
    abstract fun getById(id: Long): PayWeek?
    abstract fun insertRecord(obj: PayWeek)
    abstract fun updateRecord(obj: PayWeek)

    fun findById(id: Long): PayWeek? = getById(id)
    fun insert(obj: PayWeek) = insertRecord(obj)
    fun update(obj: PayWeek) = updateRecord(obj)
}
