/*
 * Extends PayDayDao over PayDayQueries. Reads use toModel to build a PayDay, and both writes go
 * through insertOrReplace.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.PayDay
import com.braredor.kmm.db.PayDayQueries
import dao.PayDayDao

internal class IntKeyRecordAdapter(
    private val queries: PayDayQueries
) : PayDayDao() {
    /**
     * Null on no match.
     */
    override fun getById(id: Int): PayDay? = queries.selectById(id).executeAsOneOrNull()?.toModel()
    override fun insertRecord(obj: PayDay) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun updateRecord(obj: PayDay) {
        // Identical to insertRecord.
        queries.insertOrReplace(obj.toEntity())
    }
}
