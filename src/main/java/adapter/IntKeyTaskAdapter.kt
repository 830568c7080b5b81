/*
 * Extends BabysittingFeedDao for SybebexFeed over SybebexFeedQueries, reading by Int id and
 * writing via the insert query.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.SybebexFeed
import com.braredor.kmm.db.SybebexFeedQueries
import dao.BabysittingFeedDao

internal class IntKeyTaskAdapter(
    private val queries: SybebexFeedQueries
) : BabysittingFeedDao() {

    /**
     * Null when no feed row has the id.
     */
    override fun getById(id: Int): SybebexFeed? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: SybebexFeed) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: SybebexFeed) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
