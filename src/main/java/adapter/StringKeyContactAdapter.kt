/*
 * Extends BadgeDao over BadgeQueries with a String id. Writes go through the insertBadge query
 * rather than a plain insert.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Badge
import com.braredor.kmm.db.BadgeQueries
import dao.BadgeDao

internal class StringKeyContactAdapter(
    private val queries: BadgeQueries
) : BadgeDao() {
    /**
     * Null if absent.
     */
    override fun getById(id: String): Badge? {
        return queries.selectById(id)
            .executeAsOneOrNull()
            ?.toDomain()
    }

    override fun insertRecord(obj: Badge) {
        queries.insertBadge(obj.toEntity())
    }

    override fun updateRecord(obj: Badge) {
        // Makes the same insertBadge call as insertRecord.
        queries.insertBadge(obj.toEntity())
    }
}
