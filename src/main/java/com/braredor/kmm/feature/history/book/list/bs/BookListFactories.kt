package com.braredor.kmm.feature.history.book.list.bs

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.kmm.ui.Display

/**
 * The loading state of the booked babysittings content: only the loader shows.
 */
open class ContentLoadFactory {
    fun create(): ListUiState = ListUiState.LoadState(CommonLoadingData(Display.VISIBLE))
}

/**
 * The loader row that closes the list while the next page loads.
 */
open class ItemLoadFactory {
    fun create(): BookItem = BookItem.LoadItem()
}
