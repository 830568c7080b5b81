/*
 * Extends SubEntityWriter for UserAround over UserAroundQueries, finding records by name rather
 * than id.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.UserAround
import com.braredor.kmm.db.UserAroundQueries
import dao.SubEntityWriter

internal class PersonByNameAdapter(
    private val queries: UserAroundQueries
) : SubEntityWriter() {
    override fun getByName(
        last_name: String,
        first_name: String
    ): UserAround? {
        // Named arguments keep each name on its own query parameter, even though this method takes
        // last_name first. Returns null on no match.
        return queries.selectByName(
            firstName = first_name,
            lastName = last_name
        )
            .executeAsOneOrNull()
            ?.toDomain()
    }

    override fun insertRecord(obj: UserAround) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: UserAround) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
