package adapter

import app.dbmap.LinkMapper
import app.model.FavoriteBabysitter
import com.braredor.kmm.db.FavoriteBabysitterQueries
import dao.FavoriteBabysitterDao

class FavoriteBabysitterDaoImpl(private val queries: FavoriteBabysitterQueries) : FavoriteBabysitterDao() {
    /**
     * Null when nothing is stored under this id; several rows for one id throw.
     */
    override fun get(id: Int): FavoriteBabysitter? =
        queries.selectById(id).executeAsOneOrNull()?.let { LinkMapper.toModel(it) }

    override fun insert(model: FavoriteBabysitter) {
        queries.insert(LinkMapper.toEntity(model))
    }

    override fun update(model: FavoriteBabysitter) {
        // Same insert query as insert.
        queries.insert(LinkMapper.toEntity(model))
    }
}
