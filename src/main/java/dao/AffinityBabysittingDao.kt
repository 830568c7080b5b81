package dao

import app.model.AffinitySybebex

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class AffinityBabysittingDao {
    abstract fun get(id: String): AffinitySybebex?
    abstract fun insert(model: AffinitySybebex)
    abstract fun update(model: AffinitySybebex)

    fun findById(id: String): AffinitySybebex? = get(id)
}
