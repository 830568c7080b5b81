package adapter

import com.braredor.kmm.db.WeekDayQueries
import dao.WeekDayDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.WeekDay

class ChatStoreAdapter(
    private val queries: WeekDayQueries
) : WeekDayDao() {

    override fun getById(id: Int): WeekDay? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: WeekDay) {
        queries.insert(obj.toEntity())
    }

    /**
     * Update makes the same insert call as insert, so both write alike.
     */
    override fun update(obj: WeekDay) {
        queries.insert(obj.toEntity())
    }
}
