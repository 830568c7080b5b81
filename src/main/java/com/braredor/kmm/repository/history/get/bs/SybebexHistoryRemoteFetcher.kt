/*
 * Loads a page of sybebex history from the network. It builds a request map from params and calls
 * redeemCoupon. It returns the list with its id set to params.path, so that the database steps
 * keyed by path can find it.
 */
package com.braredor.kmm.repository.history.get.bs

import app.model.InfoList
import app.network.CouponService
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class SybebexHistoryRemoteFetcher(
    private val params: HistoryConfigs.GetHistoryBSParams,
    private val service: CouponService
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val request = HashMap<String, Any>().apply {
            // When lastEndTime is null, or formatting returns null, no last_end_time key is sent.
            params.lastEndTime?.let { ComparableUtils.formatDateTime(it) }?.let { put("last_end_time", it) }
            // lastEnd time and lastId form the paging cursor, and each is sent only when set.
            params.lastId?.let { put("last_id", it) }
            // The limit is always sent.
            put("limit", params.limit)
            // The source expand config is sent only if summarize() returns a value.
            params.expand.source.summarize()?.let { put("expand", it) }
        }
        // The result must be an InfoList, or the cast on return throws.
        val apiResult = service.redeemCoupon(request)
        // The fetched list is stored under the requested key
        return (apiResult as InfoList).copy(id = params.path)
    }
}
