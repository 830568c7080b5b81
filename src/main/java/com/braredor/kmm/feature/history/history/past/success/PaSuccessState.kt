package com.braredor.kmm.feature.history.history.past.success

import app.ui.model.CommonInfoDataUI
import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData

/**
 * Describes the UI state of the PA success history list.
 */
sealed class PaSuccessState {

    /**
     * Loading state.
     * @param loadDataUI - loading data to display to the user
     */
    data class LoadState(val loadDataUI: CommonLoadingData): PaSuccessState()

    /**
     * Error state.
     * @param infoDataUI - UI data describing the error.
     */
    data class ErrorState(val infoDataUI: CommonInfoDataUI): PaSuccessState()

    /**
     * Empty state.
     * @param infoDataUI - UI data holder of the empty state on the screen.
     */
    data class EmptyState(val infoDataUI: CommonInfoDataUI): PaSuccessState()

    /**
     * Non-empty list of [items].
     * @param listDataUI - UI data holder to show the list.
     */
    data class ListState(val listDataUI: CommonListData, val items: kotlin.collections.List<PaSuccessItem>): PaSuccessState()
}
