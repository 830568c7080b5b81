/*
 * Builds a request map from the configured email and the source expand path, sends it through
 * SupportService.closeTicket and returns the raw response without casting it to a model.
 */
package com.braredor.kmm.repository.employee.post

import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.EmployeeExpand
import app.network.SupportService

class EmployeePostRemoteGetter(
    private val params: EmployeeRepositoryConfig.PostParams,
    private val service: SupportService
) : ApiDataGetter() {

    override suspend fun fetch(): Any {
        val requestParams = HashMap<String, Any?>()
        requestParams["email"] = params.email
        (params.expand.source as EmployeeExpand).path?.let { requestParams["expand"] = it }
        return service.closeTicket(requestParams) as Any
    }
}
