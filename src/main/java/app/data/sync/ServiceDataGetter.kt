package app.data.sync

import app.network.BookingService
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/**
 * Data getter that delegates the fetch to [BookingService.currentRide].
 */
class ServiceDataGetter(
    private val service: BookingService,
) : ApiDataGetter() {

    /**
     * The ride result is returned as Any? without checking or converting its type.
     */
    override suspend fun fetch(): Any? = service.currentRide()
}
