/*
 * Requests a history page from the network: the cursor fields and limit form the query map for
 * applyCoupon, and the reply gets params.path as id.
 */
package com.braredor.kmm.repository.history.get.paged

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils
import app.model.InfoList
import app.network.CouponService

class RemoteHistoryGetterG(
    private val params: HistoryConfigs.GetHistoryPASuccessParams,
    private val service: CouponService,
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val baseParams = HashMap<String, Any>().apply {
            params.lastEndTime?.let { ComparableUtils.formatTime(it)?.let { put("last_end_time", it) } }
            params.lastId?.let { put("last_id", it) }
            put("limit", params.limit)
            // Only limit is always sent; absent values leave their key out.
            params.expand.source.summarize()?.let { put("expand", it) }
        }

        // Non-InfoList replies fail the cast.
        return (service.applyCoupon(baseParams) as InfoList).copy(id = params.path)
    }
}
