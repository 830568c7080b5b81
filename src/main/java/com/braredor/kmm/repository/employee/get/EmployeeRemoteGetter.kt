/*
 * Fetches the employee from the API through openTicket, sending the summarized source expand as
 * the expand query parameter.
 */
package com.braredor.kmm.repository.employee.get

import app.model.Employee
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.SupportService

/**
 * Remote (API) getter for employee data.
 */
class EmployeeRemoteGetter(
    private val params: EmployeeRepositoryConfig.GetParams,
    private val service: SupportService,
) : ApiDataGetter() {

    override suspend fun fetch(): Employee? {
        val expand = HashMap<String, String?>()
        // If summarize returns null, the map stays empty.
        params.expand.source.summarize()?.let { path -> expand["expand"] = path }

        return service.openTicket(expand) as Employee?
    }
}
