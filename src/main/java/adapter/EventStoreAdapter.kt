package adapter

import com.braredor.kmm.db.CommunityActionQueries
import dao.CommunityActionDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.CommunityAction

class EventStoreAdapter(
    private val queries: CommunityActionQueries
) : CommunityActionDao() {

    override fun getById(id: Int): CommunityAction? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: CommunityAction) {
        queries.insertOrReplace(obj.toEntity())
    }

    /**
     * Update makes the same call as insert, so both write the row alike.
     */
    override fun update(obj: CommunityAction) {
        queries.insertOrReplace(obj.toEntity())
    }
}
