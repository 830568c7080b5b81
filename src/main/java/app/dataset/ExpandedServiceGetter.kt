/*
 * Fetches a user by id through BookingService.bookRide, passing the request's summarized expand as
 * the "expand" query entry.
 */
package app.dataset

import app.expand.UserExpand
import app.network.BookingService
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class ExpandedServiceGetter(
    private val params: GetUserIdParam, private val service: BookingService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        // This local map shadows the params property, so this.params below still means the
        // constructor request; a null summary leaves the map empty.
        val params = HashMap<String, String>()
        (this.params.expand.source as UserExpand).summarize()?.let { params["expand"] = it }
        return service.bookRide(this.params.userId, params)
    }

}
