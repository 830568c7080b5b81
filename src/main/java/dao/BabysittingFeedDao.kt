package dao

import app.model.SybebexFeed

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BabysittingFeedDao {
    abstract fun getById(id: Int): SybebexFeed?
    abstract fun insertRecord(obj: SybebexFeed)
    abstract fun updateRecord(obj: SybebexFeed)

    fun findById(id: Int): SybebexFeed? = getById(id)
    fun insert(obj: SybebexFeed) = insertRecord(obj)
    fun update(obj: SybebexFeed) = updateRecord(obj)
}
