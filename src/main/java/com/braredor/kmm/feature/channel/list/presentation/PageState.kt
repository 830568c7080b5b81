package com.braredor.kmm.feature.channel.list.presentation

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

/**
 * Page state (load & data).
 */
sealed class PageState {

    /**
     * Data is loading.
     */
    data class LoadState(val loadDataUI: CommonLoadingData) : PageState()

    /**
     * Error occurred while getting data.
     */
    data class ErrorState(val infoDataUI: CommonInfoDataUI) : PageState()

    /**
     * We have data to show.
     */
    data class ListState(val listDataUI: CommonListData, val items: kotlin.collections.List<ListItem>) : PageState()

    /**
     * Empty state.
     */
    data class EmptyState(val infoDataUI: CommonInfoDataUI) : PageState()
}
