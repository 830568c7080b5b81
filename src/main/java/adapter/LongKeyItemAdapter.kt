/*
 * Extends PayWeekDao over PayWeekDBQueries, keyed by a Long id rather than an Int. Both writes
 * call insertOrReplace.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.PayWeek
import com.braredor.kmm.db.PayWeekDBQueries
import dao.PayWeekDao

internal class LongKeyItemAdapter(
    private val queries: PayWeekDBQueries
) : PayWeekDao() {
    /**
     * Null when no week row matches.
     */
    override fun getById(id: Long): PayWeek? = queries.selectById(id).executeAsOneOrNull()?.toDomain()
    override fun insertRecord(obj: PayWeek) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun updateRecord(obj: PayWeek) {
        // Identical to insertRecord.
        queries.insertOrReplace(obj.toEntity())
    }
}
