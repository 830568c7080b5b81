/*
 * Describes the booked list's screen states: load, empty and error each carry one display model,
 * while the items state pairs list display data with the BookItem rows to show.
 */
package com.braredor.kmm.feature.history.book.list.sybebex

import app.ui.model.CommonInfoDataUI
import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData

sealed class ListUiState {

    data class LoadState(val loadDataUI: CommonLoadingData) : ListUiState()

    data class EmptyState(val infoDataUI: CommonInfoDataUI) : ListUiState()

    data class ErrorState(val infoDataUI: CommonInfoDataUI) : ListUiState()

    data class ItemsState(val listDataUI: CommonListData, val items: kotlin.collections.List<BookItem>) : ListUiState()
}
