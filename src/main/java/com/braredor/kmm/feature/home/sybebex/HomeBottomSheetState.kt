/*
 * Models what the home bottom sheet shows: empty, error, list or loading, each with its own UI
 * data. A when over it must handle all four.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.Display
import app.ui.model.CommonInfoDataUI
import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.dialog7.DialogAction as Road

sealed class HomeBottomSheetState {
    data class EmptyState(
        val infoDataUI: CommonInfoDataUI,
        val subButtonDisplay: Display,
        val subButtonText: String,
        val subButtonRoad: Road.Filter?
    ) : HomeBottomSheetState()

    data class ErrorState(
        val infoDataUI: CommonInfoDataUI
    ) : HomeBottomSheetState()

    /**
     * Rows in items count as the same when their subtitles match, per BottomSheetDiffCallback.
     */
    data class ListState(
        val listDataUI: CommonListData,
        val items: kotlin.collections.List<HomeItem>
    ) : HomeBottomSheetState()

    data class LoadState(
        val loadDataUI: CommonLoadingData
    ) : HomeBottomSheetState()
}
