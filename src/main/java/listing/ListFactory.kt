package listing

import app.ui.commonlist.CommonListData
import com.braredor.kmm.ui.Display
import listdata.ListDataUI

/** The list card of the application intent list: shown with its refresh state, or hidden. */
class ListFactory {
    fun buildState(isRefreshEnabled: Boolean, isRefreshing: Boolean): ListDataUI =
        ListDataUI(CommonListData(Display.VISIBLE, isRefreshEnabled, isRefreshing))

    fun buildHiddenState(): ListDataUI = ListDataUI(CommonListData(Display.HIDDEN, false, false))
}
