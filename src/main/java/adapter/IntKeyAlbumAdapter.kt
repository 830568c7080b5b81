package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Card
import com.braredor.kmm.db.CardQueries
import dao.CardDao

internal class IntKeyAlbumAdapter(
    private val queries: CardQueries
) : CardDao() {

    override fun deleteById(id: Int) {
        queries.deleteById(id)
    }

    override fun getById(id: Int): Card? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Card) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Card) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
