package dao

import app.model.ConfigEntity

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class HuntDao {
    abstract fun get(search: String): ConfigEntity?
    abstract fun list(search: String, limit: Int): List<ConfigEntity>
    abstract fun insert(model: ConfigEntity)
    abstract fun update(model: ConfigEntity)

    fun findById(search: String): ConfigEntity? = get(search)
}
