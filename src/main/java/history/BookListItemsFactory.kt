/*
 * Builds the book list's items state around a list layout that is always visible with refresh
 * enabled.
 */
package history

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.kmm.ui.Display

abstract class BookListItemsFactory {

    /**
     * Items pass through unchanged, so an empty list still gives a visible layout; isLoading
     * drives only the refreshing flag.
     */
    fun createBookList(isLoading: Boolean, items: List<BookItem>) = ListUiState.ItemsState(
        listDataUI = CommonListData(
            layoutDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = isLoading,
        ),
        items = items,
    )

}
