package app.remote.fetch

import app.network.DriverService
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/**
 * Fetches the driver named by params.creditCardId and returns the service result unchanged.
 */
class ConfigFetchGetter(
    private val params: CardConfig.ActionEvent,
    private val service: DriverService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.getDriver(params.creditCardId)
    }
}
