package dao

import app.model.SybebexDay
import kotlinx.datetime.LocalDateTime

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BabysittingDayDao {
    abstract fun deleteById(id: String)
    abstract fun findByDayTime(dayTime: LocalDateTime): List<SybebexDay>
    abstract fun findById(id: String): SybebexDay?
    abstract fun insertRecord(obj: SybebexDay)
    abstract fun updateRecord(obj: SybebexDay)

    fun insert(obj: SybebexDay) = insertRecord(obj)
    fun update(obj: SybebexDay) = updateRecord(obj)
}
