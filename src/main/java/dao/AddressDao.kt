package dao

import app.model.Address

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AddressDao {
    abstract fun delete(id: Int)
    abstract fun get(id: Int): Address?
    abstract fun insert(model: Address)
    abstract fun update(model: Address)

    fun findById(id: Int): Address? = get(id)
}
