package dao

import app.model.AffinityUser

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AffinityUserDao {
    abstract fun get(id: String): AffinityUser?
    abstract fun insert(model: AffinityUser)
    abstract fun update(model: AffinityUser)

    fun findById(id: String): AffinityUser? = get(id)
}
