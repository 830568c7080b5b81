/*
 * Builds an Employee, converting the optional company through toRating.
 */
package app.convert

import app.model.Employee
import app.serial.EmployeeSerial

fun EmployeeSerial.toDomain(): Employee = Employee(id, isActive, company?.toRating(), companyId)
