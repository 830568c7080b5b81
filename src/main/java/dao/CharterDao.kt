package dao

import app.model.Charter

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class CharterDao {
    abstract fun getById(id: Int): Charter?
    abstract fun insert(obj: Charter)
    abstract fun update(obj: Charter)

    fun findById(id: Int): Charter? = getById(id)
}
