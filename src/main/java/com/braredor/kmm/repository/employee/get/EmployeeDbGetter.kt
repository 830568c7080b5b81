/*
 * Reads an employee from the local database, resolved with the front expand. Before a fetch, the
 * id comes from the user's stored employeeId. After a fetch, it comes from the fetched employee's
 * id.
 */
package com.braredor.kmm.repository.employee.get

import app.model.Employee
import app.dao.DaoProvider
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.db.query.ExpandedNodeResolver
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import local.ControlPanelSource
import app.expand.UserExpand

/**
 * Local getter for employee data.
 */
class EmployeeDbGetter(
    private val params: EmployeeRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * The user row is queried with a User name relation; a missing user or employeeId passes a
     * null id to findExpanded.
     */
    override suspend fun loadCached(): Employee? =
        ExpandedNodeResolver.findExpanded(
            daoProvider,
            daoProvider.queryUser(params.userId, UserExpand(nameValue = UserExpand.RelationType.User))?.employeeId,
            params.expand.front,
        )

    /**
     * Falls back to the fetched employee when nothing is found locally.
     */
    override suspend fun loadCachedAfterFetch(fetchResult: DataGetter.FetchResult): Employee? =
        ExpandedNodeResolver.findExpanded(daoProvider, (fetchResult.data as Employee?)?.id, params.expand.front) ?: fetchResult.data
}
