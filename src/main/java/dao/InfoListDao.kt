package dao

import app.model.InfoList

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class InfoListDao {
    abstract fun delete(id: String)
    abstract fun get(id: String): InfoList?
    abstract fun insert(model: InfoList)
    abstract fun update(model: InfoList)

    fun findById(id: String): InfoList? = get(id)

    // The selection bindings store an edited list under set and drop it under clear.
    fun set(model: InfoList) = update(model)

    fun clear(id: String) = delete(id)
}
