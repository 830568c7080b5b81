package adapter

import com.braredor.kmm.db.CharterQueries
import dao.CharterDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Charter

class AlbumStoreAdapter(
    private val queries: CharterQueries
) : CharterDao() {

    override fun getById(id: Int): Charter? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: Charter) {
        queries.insertOrReplace(obj.toEntity())
    }

    /**
     * Update makes the same call as insert, so both write the row alike.
     */
    override fun update(obj: Charter) {
        queries.insertOrReplace(obj.toEntity())
    }
}
