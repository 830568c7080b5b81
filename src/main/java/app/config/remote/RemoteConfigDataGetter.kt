/*
 * Remote getter whose fetch takes no request params and returns whatever AppLifecycle.onLaunch
 * returns.
 */
package app.config.remote

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class RemoteConfigDataGetter(
    private val service: AppLifecycle

) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.onLaunch()
    }
}
