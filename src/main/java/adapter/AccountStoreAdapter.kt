package adapter

import com.braredor.kmm.db.UserFeedQueries
import dao.UserFeedDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.UserFeed

class AccountStoreAdapter(
    private val queries: UserFeedQueries
) : UserFeedDao() {

    override fun getById(id: Int): UserFeed? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: UserFeed) {
        queries.insertOrReplace(obj.toEntity())
    }

    /**
     * Update makes the same call as insert, so both write the row alike.
     */
    override fun update(obj: UserFeed) {
        queries.insertOrReplace(obj.toEntity())
    }
}
