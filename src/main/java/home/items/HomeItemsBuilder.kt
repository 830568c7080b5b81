package home.items

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.ui.Display

abstract class HomeItemsBuilder {

    /**
     * The list is always visible; items pass through unchanged and isRefreshEnabled becomes
     * isEnabled.
     */
    fun createHomeItems(
        isRefreshing: Boolean,
        isRefreshEnabled: Boolean,
        items: List<Any>
    ): HomeBottomSheetState.ListState {
        return HomeBottomSheetState.ListState(
            commonListData = CommonListData(
                isVisible = Display.VISIBLE,
                isEnabled = isRefreshEnabled,
                isRefreshing = isRefreshing
            ),
            items = items
        )
    }
}
