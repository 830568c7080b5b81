/*
 * Builds trust details content by wrapping the given items with list UI state.
 */
package app.trust.ui

import com.braredor.kmm.feature.trust.details.Content
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.kmm.ui.Display
import app.ui.commonlist.CommonListData

abstract class TrustDetailsFactory {
    /**
     * The layout is always marked visible; only the two refresh flags vary and are passed straight
     * through, and the items list is used as given.
     */
    fun createDetails(isRefreshing: Boolean, isRefreshEnabled: Boolean, items: List<TrustDetailsItem>): Content {
        return Content(
            listDataUI = CommonListData(
                layoutDisplay = Display.VISIBLE,
                isRefreshEnabled = isRefreshEnabled,
                isRefreshing = isRefreshing
            ),
            items = items
        )
    }
}
