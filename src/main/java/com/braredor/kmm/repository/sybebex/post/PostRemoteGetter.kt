/*
 * Posts a new sybebex: fetch turns PostParams into form fields, sends them through
 * ItemFetcher.fetchAll and casts the reply to Sybebex, adding optional fields only when present.
 */
package com.braredor.kmm.repository.sybebex.post

import app.expand.SybebexExpand
import app.model.Sybebex
import app.network.ItemFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class PostRemoteGetter(
    private val params: SybebexRepositoryConfig.PostParams,
    private val service: ItemFetcher,
) : ApiDataGetter() {

    override suspend fun fetch(): Sybebex? {
        // Duplicate day times are dropped before joining; a null or empty list leaves week_days
        // out.
        val dayTimes = params.dayTimes?.distinct()
            ?.joinToString(separator = ",") { localTimeSchedule -> localTimeSchedule.toKeyString() }

        val body = HashMap<String, Any>().apply {
            put("local_start_time", ComparableUtils.toTimeValue(params.startTime))
            put("local_end_time", ComparableUtils.toTimeValue(params.endTime))
            put("price", params.price)
            put("price_unit", params.priceUnit)
            put("start_address_id", params.startAddressId)
            // description, is_declaration_desired and school_type are sent whenever non-null, even
            // if blank.
            params.description?.apply { put("description", this) }
            put("is_app_payment_desired", params.isAppPaymentDesired)
            params.isDeclarationDesired
                ?.apply { put("is_declaration_desired", this) }
            // An empty children list still sends an empty string, unlike favorite_babysitters_ids,
            // which is dropped when blank.
            params.childIds
                ?.joinToString(",")
                ?.apply { put("children_ids", this) }
            if (!dayTimes.isNullOrBlank()) {
                put("week_days", dayTimes)
            }
            params.schoolType?.apply { put("school_type", this) }
            params.schoolSubject
                ?.takeIf { it.isNotBlank() }
                ?.apply { put("school_subject", this) }
            params.favoriteBabysitterIds
                ?.joinToString(",")
                ?.takeIf { it.isNotBlank() }
                ?.apply { put("favorite_babysitters_ids", this) }
            (params.expand.source as SybebexExpand).description
                ?.apply { put("expand", this) }
        }

        // A null reply stays null; a non-null reply that is not a Sybebex makes the cast throw.
        return service.fetchAll(body) as Sybebex?
    }
}
