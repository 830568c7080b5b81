/*
 * Sends the phone-verify request body to the booking service and returns its confirmRide response.
 */
package app.user.verify

import com.braredor.kmm.data.config.UserRepositoryConfig
import app.expand.UserExpand
import app.network.BookingService
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class UserRemoteGetter(
    private val params: UserRepositoryConfig.ActionPhoneVerifyParams,
    private val service: BookingService
): ApiDataGetter(){
    override suspend fun fetch(): Any? {
        val body = HashMap<String, Any>().apply {
            put("firebase_token", params.token)
            put("is_telephone_verified", true)
        }

        // The source expand must be a UserExpand here; a null summary leaves the expand key out,
        // so the body holds only the token and the verified flag.
        val requestExpand = params.expand.source as UserExpand
        val expand = requestExpand.summarize()
        if (expand != null) {
            body["expand"] = expand
        }

        return service.confirmRide(
            body
        )
    }
}
