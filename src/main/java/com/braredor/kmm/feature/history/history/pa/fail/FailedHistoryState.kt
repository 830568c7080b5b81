/*
 * Holds the one state the failed-history screen shows at a time: a filled list, or an error, empty
 * or loading state with only its display data.
 */
package com.braredor.kmm.feature.history.history.pa.fail

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

sealed class FailedHistoryState {
    /**
     * The items type is written as kotlin.collections.List because this nested class is itself
     * named List.
     */
    data class List(
        val listDataUI: CommonListData,
        val items: kotlin.collections.List<FailedHistoryItem>
    ) : FailedHistoryState()

    data class Error(val infoDataUI: CommonInfoDataUI) : FailedHistoryState()
    data class Empty(val infoDataUI: CommonInfoDataUI) : FailedHistoryState()
    data class Load(val loadDataUI: CommonLoadingData) : FailedHistoryState()
}
