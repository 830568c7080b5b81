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
            data = CommonListData(
                generalDisplay = Display.VISIBLE,
                canLoadMore = true,
                showReview = showReview
            ),
            items = items
        )
    }

}
