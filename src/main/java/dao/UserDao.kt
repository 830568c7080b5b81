package dao

import app.model.User

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class UserDao {
    abstract fun deleteById(id: Int)
    abstract fun getById(id: Int): User?
    abstract fun insertRecord(obj: User)
    abstract fun updateRecord(obj: User)

    fun find(id: Int): User? = getById(id)
    fun findById(id: Int): User? = getById(id)
    fun insert(obj: User) = insertRecord(obj)
    fun update(obj: User) = updateRecord(obj)
}
