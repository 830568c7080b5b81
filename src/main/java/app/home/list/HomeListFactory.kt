/*
 * Wraps list items into a loaded home list state with a visible layout, refresh enabled and the
 * caller's refreshing flag.
 */
package app.home.list

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.home.flows.HomePaItem2
import com.braredor.kmm.feature.home.flows.ListState
import com.braredor.kmm.ui.Display

abstract class HomeListFactory {

    fun createHomeList(isRefreshing: Boolean, items: List<Any>): ListState.Loaded {
        // Items of any type other than HomePaItem2 are dropped.
        return ListState.Loaded(
            listDataUI = CommonListData(
                layoutDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = isRefreshing
            ),
            items = items.filterIsInstance<HomePaItem2>()
        )
    }
}
