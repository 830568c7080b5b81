package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Role
import com.braredor.kmm.db.RoleQueries
import dao.RecordTable

internal class IntKeyMediaAdapter(
    private val queries: RoleQueries
) : RecordTable() {

    override fun getById(id: Int): Role? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Role) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Role) {
        // Makes the same insert call as insertRecord.
        queries.insert(obj.toEntity())
    }
}
