/*
 * Loads the Employee that a fetch returned back from the database, expanded with the front expand
 * settings. If that lookup finds nothing, it falls back to the fetched data. fetchNothing returns
 * null without a query.
 */
package com.braredor.kmm.repository.employee.post

import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.db.query.findExpanded
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.EmployeeExpand
import app.model.Employee
import source.ControlPanelSource

class EmployeePostDbGetter(
    private val params: EmployeeRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun getFromDb(
        result: DataGetter.FetchResult
    ): Employee? {
        val expanded = findExpanded(
            daoProvider,
            (result.data as Employee?)?.id,
            params.expand.front as EmployeeExpand
        )
        return expanded ?: result.data
    }

    override suspend fun fetchNothing(): Employee? = null
}
