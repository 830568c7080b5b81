package dao

import app.model.CommunityAction

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class CommunityActionDao {
    abstract fun getById(id: Int): CommunityAction?
    abstract fun insert(obj: CommunityAction)
    abstract fun update(obj: CommunityAction)

    fun findById(id: Int): CommunityAction? = getById(id)
}
