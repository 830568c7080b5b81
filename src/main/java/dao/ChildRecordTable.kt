package dao

import app.model.Subscription

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ChildRecordTable {
    abstract fun getById(id: Int): Subscription?
    abstract fun insertRecord(obj: Subscription)
    abstract fun updateRecord(obj: Subscription)

    fun find(id: Int): Subscription? = getById(id)
}
