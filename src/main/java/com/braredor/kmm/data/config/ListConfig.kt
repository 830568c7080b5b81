package com.braredor.kmm.data.config

/** The list requests under the names the review post view model refreshes them by. */
object ListConfig {
    /** The babysittings the user still has to rate. */
    fun ReviewHistory(userId: Int) = HistoryConfigs.GetHistoryToRateBabysittingsParams(userId)
}
