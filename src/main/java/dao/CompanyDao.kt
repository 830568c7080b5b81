package dao

import app.model.Company

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class CompanyDao {
    abstract fun getById(id: Int): Company?
    abstract fun insert(obj: Company)
    abstract fun update(obj: Company)

    fun findById(id: Int): Company? = getById(id)
}
