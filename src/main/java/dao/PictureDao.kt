package dao

import model.Picture

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PictureDao {
    abstract fun deleteById(id: Int)
    abstract fun getById(id: Int): Picture?
    abstract fun insertRecord(obj: Picture)
    abstract fun updateRecord(obj: Picture)

    fun findById(id: Int): Picture? = getById(id)
    fun insert(obj: Picture) = insertRecord(obj)
    fun update(obj: Picture) = updateRecord(obj)
}
