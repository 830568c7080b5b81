package dao

import app.model.ApplicationIntent

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ApplicationIntentDao {
    abstract fun get(id: Int): ApplicationIntent?
    abstract fun insert(model: ApplicationIntent)
    abstract fun update(model: ApplicationIntent)

    fun find(id: Int): ApplicationIntent? = get(id)
    fun findById(id: Int): ApplicationIntent? = get(id)
}
