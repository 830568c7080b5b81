package com.braredor.kmm.repository.employee.get

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.EmployeeExpand
import app.model.Employee
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.db.update.saveWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Stores the fetched employee with the expand it was requested with; a result read from the
 * database, or one without data, writes nothing.
 */
class EmployeeCacheGetter(
    private val params: EmployeeRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        val employee = result.data as Employee? ?: return
        daoProvider.saveWithExpands(employee, params.expand.source as EmployeeExpand)
    }
}
