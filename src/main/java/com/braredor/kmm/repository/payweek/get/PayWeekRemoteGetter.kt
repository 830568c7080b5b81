/*
 * Fetches a pay week list from the network for the sybebex id, with optional query parameters for
 * the actual date-time and the source expand, and relabels the list with params.path as its id.
 */
package com.braredor.kmm.repository.payweek.get

import app.expand.PayWeekExpand
import app.model.InfoList
import app.model.PayWeek
import app.network.ItemSyncer
import com.braredor.kmm.data.config.DefaultExpandHolder.GetSybebexParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class PayWeekRemoteGetter(
    private val params: GetSybebexParams,
    private val service: ItemSyncer
) : ApiDataGetter() {
    /**
     * The request carries the sybebex id plus optional query parameters built below.
     */
    override suspend fun fetch(): InfoList {
        val invoice = service.syncPage(
            params.sybebexId,
            with(HashMap<String, String>()) {
                // The key is only added when a date-time is set and it formats to a non-null
                // string.
                params.actualDateTime?.let {
                    ComparableUtils.formatDateTime(it)?.let { ts -> put("actual_datetime", ts) }
                }
                (params.value.source as PayWeekExpand).buildQuery()?.let { q ->
                    put(
                        "expand",
                        q
                    )
                }
                this
            })
        // The response is cast, which throws if it isn't an InfoList, and is given params.path as
        // its id.
        return (invoice as InfoList).copy(id = params.path)
    }
}
