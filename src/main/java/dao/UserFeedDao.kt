package dao

import app.model.UserFeed

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class UserFeedDao {
    abstract fun getById(id: Int): UserFeed?
    abstract fun insert(obj: UserFeed)
    abstract fun update(obj: UserFeed)

    fun findById(id: Int): UserFeed? = getById(id)
}
