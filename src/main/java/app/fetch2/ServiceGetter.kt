/*
 * Remote getter whose fetch result is whatever AppLifecycle.onStart returns.
 */
package app.fetch2

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ServiceGetter(private val service: AppLifecycle) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.onStart()
    }

}
