/*
 * Builds the request body from params and sends it through service.fetchPage, returning that
 * call's result. Times, price, price unit, start address and the app-payment flag are always set;
 * the other keys appear only when their value is present.
 */
package app.scheduling

import app.expand.SybebexExpand
import app.network.ItemFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.toTimeString

class RequestBodyBuilder(
    private val params: SybebexRepositoryConfig.PutInfoParams,
    private val service: ItemFetcher
): ApiDataGetter() {
    override suspend fun fetch(): Any? {

        // Duplicates are removed before joining, so three day times with one repeated give two
        // comma-separated keys; a null or empty list yields null or an empty string, and week_days
        // is then left out.
        val dayTimesString = params.dayTimes?.distinct()?.joinToString(",") { it.toKeyString() }

        val bodyArguments = HashMap<String, Any>()
        bodyArguments["local_start_time"] = params.startTime.toTimeString()
        bodyArguments["local_end_time"] = params.endTime.toTimeString()
        bodyArguments["price"] = params.price
        bodyArguments["price_unit"] = params.priceUnit
        bodyArguments["start_address_id"] = params.startAddressId
        params.description?.let { bodyArguments["description"] = it }
        bodyArguments["is_app_payment_desired"] = params.isAppPaymentDesired
        params.isDeclarationDesired?.let { bodyArguments["is_declaration_desired"] = it }
        // Child ids are joined with commas; an empty list is still sent as an empty string, since
        // only null is skipped.
        params.childIds?.let { bodyArguments["children_ids"] = it.joinToString(",") }
        if(!dayTimesString.isNullOrBlank()) { bodyArguments["week_days"] = dayTimesString }
        params.schoolType?.let { bodyArguments["school_type"] = it }
        val schoolSubject = params.schoolSubject
        // A blank subject is left out just like a null one.
        if(!schoolSubject.isNullOrBlank()) { bodyArguments["school_subject"] = schoolSubject }

        // The cast throws if remoteValue is not a SybebexExpand; expand is sent only when its
        // description is non-null.
        val expand = (params.expand.source as SybebexExpand).description
        if (expand != null) bodyArguments["expand"] = expand

        return service.fetchPage(params.sybebexId, bodyArguments)
    }
}
