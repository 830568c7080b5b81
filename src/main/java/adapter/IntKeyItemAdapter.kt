package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Sybebex
import com.braredor.kmm.db.SybebexQueries
import dao.BabysittingDao

internal class IntKeyItemAdapter(
    private val queries: SybebexQueries
) : BabysittingDao() {
    /**
     * Null when nothing matches.
     */
    override fun getById(id: Int): Sybebex? = queries.selectById(id).executeAsOneOrNull()?.toModel()
    override fun insertRecord(obj: Sybebex) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Sybebex) {
        // Makes the same insert call as insertRecord.
        queries.insert(obj.toEntity())
    }
}
