package app.dbmap

import app.model.Employee
import com.braredor.kmm.db.EmployeeDB
import g4.a_2

fun defaultEmployeeAdapter() = EmployeeDB.EmployeeDBAdapter(companyId = a_2, isActive = a_2)
/**
 * isAdmin is not stored. It always reads back as null, and toEntity drops it.
 */
fun EmployeeDB.toModel() = Employee(
    id = id,
    isActive = isActive,
    isAdmin = null,
    companyId = companyId,
)
fun Employee.toEntity() = EmployeeDB(
    id = id,
    isActive = isActive,
    companyId = companyId,
)
