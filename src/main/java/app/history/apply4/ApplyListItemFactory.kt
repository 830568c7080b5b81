package app.history.apply4

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.history.apply.list.sybebex.SybebexApplyList
import com.braredor.kmm.ui.Display

abstract class ApplyListItemFactory {

    fun createListItem(
        showReview: Boolean,
        items: List<SybebexApplyList.Item>
    ): SybebexApplyList.Content {
        // Every result reports canLoadMore = true and a visible display, even for an empty items
        // list; only showReview comes from the caller.
        return SybebexApplyList.Content(
            listDataUI = CommonListData(
                layoutDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = showReview
            ),
            items = items
        )
    }

    // The form the apply list view model calls with the rows it built (a null row is dropped).
    fun create(items: List<Any?>): SybebexApplyList.Content =
        createListItem(false, items.filterIsInstance<SybebexApplyList.Item>())
}
