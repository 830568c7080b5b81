package dao

import app.model.ApplicationIntentFeed

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ApplicationIntentFeedDao {
    abstract fun get(id: Int): ApplicationIntentFeed?
    abstract fun insert(model: ApplicationIntentFeed)
    abstract fun update(model: ApplicationIntentFeed)

    fun find(id: Int): ApplicationIntentFeed? = get(id)
    fun findById(id: Int): ApplicationIntentFeed? = get(id)
}
