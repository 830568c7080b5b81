package delete

import app.network.BookingService
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/** Deletes the account on the backend: BookingService.getRide is DELETE /user/{userId}. */
class DeleteServiceGetter(
    private val params: UserRepositoryConfig.DeleteUserParam,
    private val service: BookingService,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? = service.getRide(params.userId)
}
