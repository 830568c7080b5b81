package history.success

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.kmm.ui.Display

abstract class HistorySuccessFactory {

    /**
     * The empty view is always marked visible whatever the list holds, and items are passed
     * through unchanged.
     */
    fun createSuccessState(
        isRefreshing: Boolean,
        items: List<Any>
    ): PaSuccessState.ListState {
        return PaSuccessState.ListState(
            commonListData = CommonListData(
                emptyDisplay = Display.VISIBLE,
                isRefreshing = isRefreshing,
                isVisibilityAnimationEnabled = true
            ),
            data = items
        )
    }

}
