package adapter

import com.braredor.kmm.db.ChildQueries
import dao.ChildDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Child

class DeviceStoreAdapter(
    private val queries: ChildQueries
) : ChildDao() {

    override fun getById(id: Int): Child? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: Child) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun delete(id: Int) {
        queries.deleteById(id)
    }

    /**
     * Update makes the same call as insert, so both write the row alike.
     */
    override fun update(obj: Child) {
        queries.insertOrReplace(obj.toEntity())
    }
}
