package dao

import app.model.AffinityApplication

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AffinityApplicationDao {
    abstract fun get(id: String): AffinityApplication?
    abstract fun insert(model: AffinityApplication)
    abstract fun update(model: AffinityApplication)

    fun findById(id: String): AffinityApplication? = get(id)
    fun findByKey(id: String): AffinityApplication? = get(id)
}
