package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.User
import com.braredor.kmm.db.UserDBQueries
import dao.UserDao

internal class IntKeyReminderAdapter(
    private val queries: UserDBQueries
) : UserDao() {
    override fun deleteById(id: Int) = queries.deleteById(id)
    /**
     * Null when no user row matches.
     */
    override fun getById(id: Int): User? = queries.selectById(id).executeAsOneOrNull()?.toDomain()
    override fun insertRecord(obj: User) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: User) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
