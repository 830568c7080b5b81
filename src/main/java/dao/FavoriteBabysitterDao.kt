package dao

import app.model.FavoriteBabysitter

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class FavoriteBabysitterDao {
    abstract fun get(id: Int): FavoriteBabysitter?
    abstract fun insert(model: FavoriteBabysitter)
    abstract fun update(model: FavoriteBabysitter)

    fun findById(id: Int): FavoriteBabysitter? = get(id)
}
