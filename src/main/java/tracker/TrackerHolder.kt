package tracker

import app.failure.DataFailureRouter
import com.braredor.ActivityTracker
import com.braredor.kmm.data.service.exception.ClientApiException
import com.braredor.kmm.data.service.exception.ServerApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends each gate failure to the tracker's screen for it, on the main thread, and records the
 * pending state so the same gate is not opened twice until its screen is in front.
 */
class TrackerHolder(private val tracker: ActivityTracker) : DataFailureRouter {

    override suspend fun handleFailure(e: Throwable) {
        val state = when (e) {
            is ClientApiException.UnauthorizedNotLoggedException -> 1
            is ClientApiException.PaymentRequiredException -> 2
            is ClientApiException.UnauthorizedUnderSixteenException -> 5
            is ClientApiException.UpgradeRequiredException -> 4
            is ClientApiException.RejectedException -> 3
            is ServerApiException.ServiceUpkeepException -> 6
            else -> return
        }
        withContext(Dispatchers.Main) {
            when (state) {
                1 -> tracker.applyState1()
                2 -> tracker.applyState2()
                3 -> tracker.applyState3()
                4 -> tracker.applyState4()
                5 -> tracker.applyState5()
                else -> tracker.applyState6()
            }
            tracker.state = state
        }
    }
}
