/*
 * Sends the sign-in request to the booking service, building the request body from the Firebase
 * sign-in parameters.
 */
package app.user.profile

import app.network.BookingService
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class LoginDataGetter(
    private val params: UserRepositoryConfig.ActionAuthWithFirebaseParams,
    private val service: BookingService
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val map = HashMap<String, Any>()
        map["firebase_token"] = params.firebase
        // Optional keys are added only when a value is present, so the map holds no nulls, and
        // expand is sent only when the source summarizes to non-null.
        params.facebook?.let {
            map["facebook_access_token"] = it
        }
        map["telephone_verified"] = params.isVerified
        params.expand.source.summarize()?.let {
            map["expand"] = it
        }
        return service.listRides(map)
    }
}
