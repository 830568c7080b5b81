/*
 * Calls service.cancelRide with params.userId and a query map. The map holds an expand entry only
 * when params.expand.source.summarize() is non-null.
 */
package app.data.getter

import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.BookingService

class RemoteEntityGetter(
    private val params: UserRepositoryConfig.ActionLoginWithIdParams,
    private val service: BookingService
): ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val map = HashMap<String,String>()
        // With a null summary the map stays empty.
        params.expand.source.summarize()?.let {
            map["expand"] = it
        }
        return service.cancelRide(params.userId, map)
    }

}
