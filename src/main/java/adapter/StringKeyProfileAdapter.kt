/*
 * Extends BadgeItemDao over BadgeItemQueries, reading a BadgeItem by String id and saving one
 * through the insert query.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.BadgeItem
import com.braredor.kmm.db.BadgeItemQueries
import dao.BadgeItemDao

internal class StringKeyProfileAdapter(
    private val queries: BadgeItemQueries
) : BadgeItemDao() {

    /**
     * Null when no row matches.
     */
    override fun getById(id: String): BadgeItem? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: BadgeItem) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: BadgeItem) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
