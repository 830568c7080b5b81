package serverdown

import app.network.AppLifecycle
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/** The debug "server down" call: GET /fake/521 through the service's onLogout. */
class Error521DataGetter(private val service: AppLifecycle) : ApiDataGetter() {
    override suspend fun fetch(): Any? = service.onLogout()
}
