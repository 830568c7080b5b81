package dao

import app.model.BankAccount

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class BankAccountDao {
    abstract fun deleteById(id: Int)
    abstract fun getById(id: Int): BankAccount?
    abstract fun insertRecord(obj: BankAccount)
    abstract fun updateRecord(obj: BankAccount)

    fun find(id: Int): BankAccount? = getById(id)
    fun insert(obj: BankAccount) = insertRecord(obj)
    fun update(obj: BankAccount) = updateRecord(obj)
}
