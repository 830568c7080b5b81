package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.BadgeTrust
import com.braredor.kmm.db.BadgeTrustDBQueries
import dao.BadgeTrustDao

internal class StringKeyAccountAdapter(
    private val queries: BadgeTrustDBQueries
) : BadgeTrustDao() {

    /**
     * Null when no row has this id.
     */
    override fun getById(id: String): BadgeTrust? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: BadgeTrust) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun updateRecord(obj: BadgeTrust) {
        // Makes the same call as insertRecord.
        queries.insertOrReplace(obj.toEntity())
    }
}
