package adapter

import app.dbmap.ContactMapper
import app.model.Employee
import com.braredor.kmm.db.EmployeeDBQueries
import dao.EmployeeDao

class EmployeeDaoImpl(private val queries: EmployeeDBQueries) : EmployeeDao() {
    override fun get(id: Int): Employee? =
        queries.selectById(id).executeAsOneOrNull()?.let { ContactMapper.toModel(it) }

    override fun insert(model: Employee) {
        queries.insertOrReplace(ContactMapper.toEntity(model))
    }

    override fun update(model: Employee) {
        // Update and insert share insertOrReplace, so an existing id goes through the same
        // statement either way.
        queries.insertOrReplace(ContactMapper.toEntity(model))
    }
}
