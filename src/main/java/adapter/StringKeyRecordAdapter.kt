package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Place
import com.braredor.kmm.db.PlaceQueries
import dao.PlaceDao

internal class StringKeyRecordAdapter(
    private val queries: PlaceQueries
) : PlaceDao() {

    /**
     * Null if no place has the id.
     */
    override fun getById(id: String): Place? {
        return queries.selectById(id)
            .executeAsOneOrNull()
            ?.toDomain()
    }

    override fun insertRecord(obj: Place) {
        queries.insertPlace(obj.toEntity())
    }

    override fun updateRecord(obj: Place) {
        // Makes the same insertPlace call as insertRecord.
        queries.insertPlace(obj.toEntity())
    }
}
