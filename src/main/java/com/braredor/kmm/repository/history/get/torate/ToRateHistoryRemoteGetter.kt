package com.braredor.kmm.repository.history.get.torate

import app.model.InfoList
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils
import app.expand.SybebexExpand
import app.network.CouponService

/**
 * Data fetcher to get to rate sybebex history from remote source
 */
class ToRateHistoryRemoteGetter(
    private val params: HistoryConfigs.GetHistoryToRateBabysittingsParams,
    private val service: CouponService
) : ApiDataGetter() {

    override suspend fun fetch(): Any {
        val serviceParams = HashMap<String, Any>()
        // last_end_time is sent only when formatDate gives a value; otherwise the page starts
        // without an end-time cursor.
        params.lastEndTime?.let { timestamp ->
            ComparableUtils.formatDate(timestamp)?.let { time ->
                serviceParams["last_end_time"] = time
            }
        }
        params.lastId?.let { lastId -> serviceParams["last_id"] = lastId }
        serviceParams["limit"] = params.limit
        (params.expand.source as SybebexExpand).description?.let { expand ->
            serviceParams["expand"] = expand
        }

        // mapToDbData and the saver look the list up by this id, so it must match cacheKey().
        return (service.listCoupons(serviceParams) as InfoList)
            //The returned list takes the key of the used parameters as its id
            .copy(id = params.path)
    }
}
