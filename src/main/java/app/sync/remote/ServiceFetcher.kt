/*
 * Fetches data by calling onReset on the lifecycle service and returning its result cast to a
 * string map.
 */
package app.sync.remote

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ServiceFetcher(private val service: AppLifecycle) : ApiDataGetter() {

    override suspend fun fetch(): Map<String, String> {
        return service.onReset() as Map<String, String>
    }
}
