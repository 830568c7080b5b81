/*
 * Wraps a list of past-success items into a visible list state with pull-to-refresh always
 * enabled; only the refreshing flag and the items vary between calls.
 */
package history.success

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.kmm.ui.Display

abstract class HistorySuccessFactory {

    fun createSuccessState(
        isRefreshing: Boolean,
        items: List<PaSuccessItem>
    ): PaSuccessState.ListState {
        return PaSuccessState.ListState(
            listDataUI = CommonListData(
                layoutDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = isRefreshing
            ),
            items = items
        )
    }

}
