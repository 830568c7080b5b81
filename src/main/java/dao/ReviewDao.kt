package dao

import app.model.Review

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ReviewDao {
    abstract fun getById(id: Int): Review?
    abstract fun insertRecord(obj: Review)
    abstract fun updateRecord(obj: Review)

    fun findById(id: Int): Review? = getById(id)
    fun insert(obj: Review) = insertRecord(obj)
    fun update(obj: Review) = updateRecord(obj)
}
