package dao

import app.model.Card

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class CardDao {
    abstract fun deleteById(id: Int)
    abstract fun getById(id: Int): Card?
    abstract fun insertRecord(obj: Card)
    abstract fun updateRecord(obj: Card)

    fun find(id: Int): Card? = getById(id)
    fun insert(obj: Card) = insertRecord(obj)
    fun update(obj: Card) = updateRecord(obj)
}
