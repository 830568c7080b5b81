package dao

import model.Discount

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class DiscountDao {
    abstract fun get(id: String): Discount?
    abstract fun insert(model: Discount)
    abstract fun update(model: Discount)

    fun findById(id: String): Discount? = get(id)
    fun findByKey(id: String): Discount? = get(id)
}
