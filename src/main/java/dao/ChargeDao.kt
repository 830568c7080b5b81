package dao

import app.model.Charge

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ChargeDao {
    abstract fun getById(id: Int): Charge?
    abstract fun insert(obj: Charge)
    abstract fun update(obj: Charge)

    fun find(id: Int): Charge? = getById(id)
}
