/*
 * Fetches a page of users over the network through InvoiceService.resendInvoice for
 * params.targetUserId. The returned InfoList is then copied with params.path as its id, the same
 * value the database getters page from.
 */
package com.braredor.kmm.repository.elderel.get

import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.InvoiceService

class ElderelPagedGetter(
    private val params: GetElderelParams,
    private val service: InvoiceService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        // Only keys with values are sent: starting_after when a cursor is set, limit every time,
        // and expand only when summarize returns non-null.
        val options = hashMapOf<String, Any>().apply {
            params.startingAfter?.let { put("starting_after", it) }
            put("limit", params.limit)
            (params.expand.source as UserExpand).summarize()?.let {
                put("expand", it)
            }
        }

        return (service.resendInvoice(params.targetUserId, options) as InfoList).run {
            copy(id = params.path)
        }
    }

}
