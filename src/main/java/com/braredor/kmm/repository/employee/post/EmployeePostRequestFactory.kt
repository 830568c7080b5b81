/*
 * Turns a resulter outcome into a DataResource for the employee post request. It copies status,
 * data and error, and tags them with the front expand, a timestamp, the user id and the request
 * params themselves.
 */
package com.braredor.kmm.repository.employee.post

import builder.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.EmployeeExpand
import app.fetch.DataResource
import app.model.Employee

class EmployeePostRequestFactory(
    private val params: EmployeeRepositoryConfig.PostParams,
    private val employeeId: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createRequest(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Employee?,
            error = result.error,
            expand = params.expand.front as EmployeeExpand,
            timestamp = employeeId,
            parameter = params.userId,
            request = params,
        )
}
