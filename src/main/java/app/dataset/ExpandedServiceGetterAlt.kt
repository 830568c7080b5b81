/*
 * Fetches the current user through BookingService.quoteRide, which gets no user id, only a map
 * holding the summarized expand under "expand" when summarize returns non-null.
 */
package app.dataset

import app.expand.UserExpand
import app.network.BookingService
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class ExpandedServiceGetterAlt(
    private val params: GetUserMeParam, private val service: BookingService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        // This local map shadows the params property.
        val params = HashMap<String, String>()
        (this.params.expand.source as UserExpand).summarize()?.let { params["expand"] = it }
        return service.quoteRide(params)
    }

}
