package dao

import app.model.Account

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AbuseDao {
    abstract fun get(id: Int): Account?
    abstract fun insert(model: Account)
    abstract fun update(model: Account)

    fun findById(id: Int): Account? = get(id)
}
