/*
 * Supplies an EmployeeDao backed by the employeeDBQueries of the AppDatabase resolved from a Koin
 * scope.
 */
package com.braredor.kmm.di.module

import adapter.EmployeeDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.EmployeeDao
import org.koin.core.scope.Scope

internal object NotificationSingleFactory : Function2<Scope, DefaultSettings, EmployeeDao> {
    /**
     * Koin's get throws if the scope cannot resolve an AppDatabase.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): EmployeeDao = EmployeeDaoImpl(scope.get<AppDatabase>().employeeDBQueries)
}
