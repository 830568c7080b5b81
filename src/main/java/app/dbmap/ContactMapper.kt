/*
 * Converts Employee to and from EmployeeDB; the row keeps only companyId, so reading back always
 * gives a null company.
 */
package app.dbmap

import app.model.Employee
import com.braredor.kmm.db.EmployeeDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultEmployeeAdapter() = employeeDBAdapter()
fun EmployeeDB.toModel() = Employee(
    id = id,
    isActive = isActive,
    company = null,
    companyId = companyId,
)
fun Employee.toEntity() = EmployeeDB(
    id = id,
    isActive = isActive,
    companyId = companyId,
)
