/*
 * Holds the single state of the Sybebex history screen: a filled list of HistoryItem rows, or an
 * error, empty or loading state.
 */
package com.braredor.kmm.feature.history.history.sybebex

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

sealed class HistoryState {
    /**
     * Written as kotlin.collections.List because this class is itself named List.
     */
    data class List(
        val listDataUI: CommonListData,
        val items: kotlin.collections.List<HistoryItem>
    ) : HistoryState()

    data class Error(val infoDataUI: CommonInfoDataUI) : HistoryState()
    data class Empty(val infoDataUI: CommonInfoDataUI) : HistoryState()
    data class Load(val loadDataUI: CommonLoadingData) : HistoryState()
}
