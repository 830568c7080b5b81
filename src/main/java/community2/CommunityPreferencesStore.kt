package community2

import app.ui.commonlist.CommonListData
import com.braredor.kmm.ui.Display

/**
 * Builds the list state of the community home body: always shown; pull-to-refresh is offered while
 * the list is scrolled to its top and shows its spinner while a refresh runs.
 */
abstract class CommunityPreferencesStore {
    fun create(isRefreshing: Boolean, isRefreshEnabled: Boolean): CommunityHomeContentListData =
        CommunityHomeContentListData(CommonListData(Display.VISIBLE, isRefreshEnabled, isRefreshing))
}
