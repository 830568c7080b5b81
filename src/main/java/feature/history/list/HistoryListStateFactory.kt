package feature.history.list

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.kmm.ui.Display

abstract class HistoryListStateFactory {

    /**
     * Always a visible infinite list. Items keep the caller's order, and an empty list stays
     * visible.
     */
    fun createHistoryListState(
        isRefreshing: Boolean,
        items: List<CommonHistoryDataUI>,
    ): HistoryState.List {

        val listData = CommonListData(
            visibility = Display.VISIBLE,
            isInfiniteList = true,
            isRefreshing = isRefreshing,
        )

        return HistoryState.List(
            listData = listData,
            items = items,
        )
    }
}
