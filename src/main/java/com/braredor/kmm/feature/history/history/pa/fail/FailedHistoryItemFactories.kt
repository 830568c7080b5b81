package com.braredor.kmm.feature.history.history.pa.fail

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPAFailedParams
import com.braredor.kmm.ui.Display

/**
 * The loading state of the failed history content: only the loader shows.
 */
open class ContentLoadFactory {
    fun create(): FailedHistoryState = FailedHistoryState.Load(CommonLoadingData(Display.VISIBLE))
}

/**
 * The retry row that closes the list when the next page failed; it carries the failed request.
 */
open class ItemErrorFactory {
    fun create(request: GetHistoryPAFailedParams?): FailedHistoryItem = FailedHistoryItem.Error(request)
}

/**
 * The row that starts the sybebex ending in one year.
 */
open class ItemHeaderFactory {
    fun create(year: Int): FailedHistoryItem = FailedHistoryItem.Header(headerId = year.toString(), headerText = year.toString())
}

/**
 * The loader row that closes the list while the next page loads.
 */
open class ItemLoadFactory {
    fun create(): FailedHistoryItem = FailedHistoryItem.Load()
}
