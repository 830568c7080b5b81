package dao

import app.model.Employee

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class EmployeeDao {
    abstract fun get(id: Int): Employee?
    abstract fun insert(model: Employee)
    abstract fun update(model: Employee)

    fun findById(id: Int): Employee? = get(id)
}
