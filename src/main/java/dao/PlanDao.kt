package dao

import app.model.Plan

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PlanDao {
    abstract fun getById(id: Int): Plan?
    abstract fun insertRecord(obj: Plan)
    abstract fun updateRecord(obj: Plan)

    fun findById(id: Int): Plan? = getById(id)
    fun insert(obj: Plan) = insertRecord(obj)
    fun update(obj: Plan) = updateRecord(obj)
}
