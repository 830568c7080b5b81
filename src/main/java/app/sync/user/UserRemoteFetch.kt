/*
 * Builds a request body from the optional profile fields in params, sends it with rateRide and
 * returns the response cast to User. Fields that are null are left out of the body rather than
 * sent as null.
 */
package app.sync.user

import app.model.User
import app.network.BookingService
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class UserRemoteFetch(
    private val params: UserRepositoryConfig.PutUserParam,
    private val service: BookingService
) : ApiDataGetter() {

    override suspend fun fetch(): User? {
        // Keys are added one by one, only for non-null params, so an all-null params object sends
        // an empty body unless expand applies.
        val requestData = HashMap<String, Any>()
        params.role?.let { requestData["role"] = it }
        params.firstName?.let { requestData["first_name"] = it }
        params.lastName?.let { requestData["last_name"] = it }
        params.telephone?.let { requestData["telephone"] = it }
        params.country?.let { requestData["country"] = it }
        params.email?.let { requestData["email"] = it }
        params.gender?.let { requestData["gender"] = it }
        // Birthday is sent only when ComparableUtils.format returns a non-null string; otherwise
        // the key is omitted.
        params.birthday?.let { birthday ->
            ComparableUtils.format(birthday)?.let { formatted ->
                requestData["birthday"] = formatted
            }
        }
        params.education?.let { requestData["education"] = it }
        params.description?.let { requestData["description"] = it }
        // is_cgu_accepted is sent only as true; false or null leaves the key out, whereas
        // is_email_accepted also forwards false.
        if (params.isCguAccepted == true) {
            requestData["is_cgu_accepted"] = true
        }
        params.isEmailAccepted?.let { requestData["is_email_accepted"] = it }

        // Map expand values to API format.
        val expandMap = params.expand.source.summarize()
        // The expand key is present only when summarize() returns a map.
        if (expandMap != null) {
            requestData["expand"] = expandMap
        }
        return service.rateRide(requestData) as User?
    }
}
