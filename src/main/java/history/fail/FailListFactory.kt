/*
 * Wraps failed history items in a list state.
 */
package history.fail

import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryState
import com.braredor.kmm.ui.Display
import app.ui.commonlist.CommonListData

abstract class FailListFactory {
    /**
     * The list layout is always visible with refresh enabled. Only isRefreshing and the items
     * vary, and an empty items list is passed through unchanged.
     */
    fun createFailList(
        isRefreshing: Boolean,
        items: List<FailedHistoryItem>
    ): FailedHistoryState.List = FailedHistoryState.List(
        listDataUI = CommonListData(
            layoutDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = isRefreshing,
        ),
        items = items
    )
}
