package dao

import app.model.UserAround

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class SubEntityWriter {
    abstract fun getByName(last_name: String, first_name: String): UserAround?
    abstract fun insertRecord(obj: UserAround)
    abstract fun updateRecord(obj: UserAround)

    fun find(last_name: String, first_name: String): UserAround? = getByName(last_name, first_name)
}
