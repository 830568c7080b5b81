/*
 * Fetches by calling service.onResume and returning whatever it yields as the fetched data.
 */
package app.repository.data

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ServiceDataGetter(private val service: AppLifecycle) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.onResume()
    }

}
