package home.items

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.ui.Display

abstract class HomeItemsBuilder {

    /**
     * The list is always visible; the home items pass through in order and the refresh flags are
     * kept.
     */
    fun createHomeItems(
        isRefreshing: Boolean,
        isRefreshEnabled: Boolean,
        items: List<Any>
    ): HomeBottomSheetState.ListState {
        return HomeBottomSheetState.ListState(
            listDataUI = CommonListData(
                layoutDisplay = Display.VISIBLE,
                isRefreshEnabled = isRefreshEnabled,
                isRefreshing = isRefreshing
            ),
            items = items.filterIsInstance<HomeItem>()
        )
    }
}
