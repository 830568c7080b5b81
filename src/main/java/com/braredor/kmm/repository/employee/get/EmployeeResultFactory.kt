/*
 * Wraps a resulter outcome into a DataResource for an employee request. Status, data and error are
 * copied, then the front expand, user id and request params are added. The default timestamp is
 * taken once at construction, so all results from one instance share it.
 */
package com.braredor.kmm.repository.employee.get

import app.model.Employee
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult
import app.fetch.DataResource
import builder.ResultBuilder
import app.time.ClockProvider

/**
 * Result factory that assembles the final [DataResource] from the resulter outcome.
 */
class EmployeeResultFactory(
    private val params: EmployeeRepositoryConfig.GetParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: ResulterResult): DataResource {

        // The Employee cast throws for non-null data of another type.
        return DataResource(
            status = result.status,
            data = result.data as Employee?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.userId,
            timestamp = timestamp,
            request = params,
        )
    }
}
