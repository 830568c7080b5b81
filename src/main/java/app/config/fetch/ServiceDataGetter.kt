/*
 * Acts as an API-style getter whose fetched value is whatever the service's onStop call returns.
 */
package app.config.fetch

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ServiceDataGetter(
    private val service: AppLifecycle
): ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.onStop()
    }
}
