package com.braredor.kmm.feature.history.history.sybebex

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryBSParams
import com.braredor.kmm.ui.Display

/**
 * The loading state of the babysitter history content: only the loader shows.
 */
open class ContentLoadingFactory {
    fun create(): HistoryState = HistoryState.Load(CommonLoadingData(Display.VISIBLE))
}

/**
 * The retry row that closes the list when the next page failed; it carries the failed request.
 */
open class ItemErrorFactory {
    fun create(request: GetHistoryBSParams?): HistoryItem = HistoryItem.Error(request)
}

/**
 * The row that starts the babysittings ending in one year.
 */
open class ItemHeaderFactory {
    fun create(year: Int): HistoryItem = HistoryItem.Header(headerId = year.toString(), headerText = year.toString())
}

/**
 * The loader row that closes the list while the next page loads.
 */
open class ItemLoadingFactory {
    fun create(): HistoryItem = HistoryItem.Load()
}
