/*
 * Pulls a page of users over the network with InvoiceService.listInvoices, using options built
 * from GetPendingElderelParams. The page is returned relabelled with params.path as its id.
 */
package com.braredor.kmm.repository.elderel.get

import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetPendingElderelParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.InvoiceService

class ElderelSimplePagedGetter(
    private val params: GetPendingElderelParams,
    private val service: InvoiceService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        // The options map holds starting_after only when a cursor exists, limit every time, and
        // expand only when summarize yields a value.
        val options = hashMapOf<String, Any>().apply {
            params.startingAfter?.let { put("starting_after", it) }
            put("limit", params.limit)
            (params.expand.source as UserExpand).summarize()?.let {
                put("expand", it)
            }
        }

        return (service.listInvoices(options) as InfoList).run {
            copy(id = params.path)
        }
    }

}
