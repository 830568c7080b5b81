package dao

import model.CreditCard

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class CreditCardDao {
    abstract fun delete(id: Int)
    abstract fun get(id: Int): CreditCard?
    abstract fun insert(model: CreditCard)
    abstract fun update(model: CreditCard)

    fun findById(id: Int): CreditCard? = get(id)
}
