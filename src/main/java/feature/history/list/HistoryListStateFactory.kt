/*
 * Builds the history list state. The given items go into HistoryState.List unchanged, even when
 * the list is empty, and the layout is always visible with refresh allowed; only isRefreshing
 * comes from the caller.
 */
package feature.history.list

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.kmm.ui.Display

abstract class HistoryListStateFactory {

    fun createHistoryListState(
        isRefreshing: Boolean,
        items: List<HistoryItem>,
    ): HistoryState.List {

        val listData = CommonListData(
            layoutDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = isRefreshing,
        )

        return HistoryState.List(
            listDataUI = listData,
            items = items,
        )
    }
}
