/*
 * Loads an employee only from the local database, as a DbDataGetter fetch: the user row for
 * params.userId is looked up and its employeeId is resolved with the front expand.
 */
package com.braredor.kmm.repository.employee.get

import app.model.Employee
import app.dao.DaoProvider
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.db.query.ExpandedNodeResolver
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.expand.UserExpand

/**
 * Local getter for employee data.
 */
class EmployeeLocalGetter(
    private val params: EmployeeRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    /**
     * A missing user yields a null id for findExpanded.
     */
    override suspend fun fetch(): Employee? =
        ExpandedNodeResolver.findExpanded(
            daoProvider,
            daoProvider.queryUser(params.userId, UserExpand(nameValue = UserExpand.RelationType.User))?.employeeId,
            params.expand.front,
        )
}
