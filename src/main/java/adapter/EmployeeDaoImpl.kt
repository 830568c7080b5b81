/*
 * Adapts EmployeeDBQueries to EmployeeDao, reading Employee rows by Int id and writing entities
 * built by toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Employee
import com.braredor.kmm.db.EmployeeDBQueries
import dao.EmployeeDao

class EmployeeDaoImpl(private val queries: EmployeeDBQueries) : EmployeeDao() {
    override fun get(id: Int): Employee? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Employee) {
        queries.insertOrReplace(model.toEntity())
    }

    /**
     * Insert and update both go through insertOrReplace.
     */
    override fun update(model: Employee) {
        queries.insertOrReplace(model.toEntity())
    }
}
