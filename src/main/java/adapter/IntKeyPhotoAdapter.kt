/*
 * Extends ReviewDao over ReviewDBQueries, reading a Review by Int id and saving one via the insert
 * query.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Review
import com.braredor.kmm.db.ReviewDBQueries
import dao.ReviewDao

internal class IntKeyPhotoAdapter(
    private val queries: ReviewDBQueries
) : ReviewDao() {

    /**
     * Null if absent.
     */
    override fun getById(id: Int): Review? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Review) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Review) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
