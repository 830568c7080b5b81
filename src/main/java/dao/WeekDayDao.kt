package dao

import app.model.WeekDay

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class WeekDayDao {
    abstract fun getById(id: Int): WeekDay?
    abstract fun insert(obj: WeekDay)
    abstract fun update(obj: WeekDay)

    fun findById(id: Int): WeekDay? = getById(id)
}
