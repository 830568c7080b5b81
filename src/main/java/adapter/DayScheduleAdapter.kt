package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.SybebexDay
import com.braredor.kmm.db.SybebexDayQueries
import com.braredor.kmm.db.SybebexDayDB as DBUserAvailableDayItem
import dao.BabysittingDayDao
import kotlinx.datetime.LocalDateTime

/**
 * String-keyed day store; its rows come back as DBUserAvailableDayItem and map to SybebexDay.
 */
internal class DayScheduleAdapter(
    private val queries: SybebexDayQueries
) : BabysittingDayDao() {

    override fun deleteById(id: String) = queries.deleteById(id)

    /**
     * Maps every row that the greater-than query returns for dayTime, and returns an empty list
     * when none match.
     */
    override fun findByDayTime(
        dayTime: LocalDateTime
    ): List<SybebexDay> =
        queries
            .selectByDayGreaterThan(dayTime)
            .executeAsList()
            .map(DBUserAvailableDayItem::toDomain)

    /**
     * Null when nothing matches; executeAsOneOrNull throws if several rows share the id.
     */
    override fun findById(id: String): SybebexDay? =
        queries.selectById(id).executeAsOneOrNull()?.toDomain()

    override fun insertRecord(obj: SybebexDay) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun updateRecord(obj: SybebexDay) {
        // Makes the same insertOrReplace call as insertRecord.
        queries.insertOrReplace(obj.toEntity())
    }
}
