package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Subscription
import com.braredor.kmm.db.SubscriptionDBQueries
import dao.ChildRecordTable

internal class IntKeyGroupAdapter(
    private val queries: SubscriptionDBQueries
) : ChildRecordTable() {

    /**
     * Null if no subscription has this id.
     */
    override fun getById(id: Int): Subscription? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Subscription) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Subscription) {
        // Uses the same insert query as insertRecord.
        queries.insert(obj.toEntity())
    }
}
