/*
 * Adapts FavoriteBabysitterQueries to FavoriteBabysitterDao, reading FavoriteBabysitter rows by
 * Int id and writing entities built by toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.FavoriteBabysitter
import com.braredor.kmm.db.FavoriteBabysitterQueries
import dao.FavoriteBabysitterDao

class FavoriteBabysitterDaoImpl(private val queries: FavoriteBabysitterQueries) : FavoriteBabysitterDao() {
    /**
     * A missing row gives null, since ?.let runs toModel only on a found row.
     */
    override fun get(id: Int): FavoriteBabysitter? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: FavoriteBabysitter) {
        queries.insert(model.toEntity())
    }

    override fun update(model: FavoriteBabysitter) {
        queries.insert(model.toEntity())
    }
}
