package com.braredor.kmm.feature.review.list

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.ui.Display

// The states and rows of the review list that carry no wording.

/** The whole-list loading state; only the loader shows. */
open class ContentLoadFactory {
    fun build(): ReviewListState = ReviewListState.Load(CommonLoadingData(Display.VISIBLE))
}

/** The list of reviews; a pull refreshes it. */
open class ContentListFactory {
    fun build(isRefreshing: Boolean, items: List<ReviewListItem>): ReviewListState =
        ReviewListState.Content(CommonListData(Display.VISIBLE, true, isRefreshing), items)
}

/** The divider between two reviews, keyed by the review above it. */
open class ItemMarginDividerFactory {
    fun build(eventId: Int): ReviewListItem = ReviewListItem.DividerMargin(eventId)
}

/** The divider above the footer row, keyed by the last review shown. */
open class ItemFullDividerFactory {
    fun build(linkedItemId: Int?): ReviewListItem = ReviewListItem.DividerFull(linkedItemId)
}

/** The loader row that closes the list while the next page loads. */
open class ItemLoadFactory {
    fun build(linkedItemId: Int?): ReviewListItem = ReviewListItem.Load(linkedItemId)
}

/** The retry row that closes the list when the next page failed; it carries the failed request. */
open class ItemErrorFactory {
    fun build(request: Any?): ReviewListItem = ReviewListItem.Error(request as? ReviewRepositoryConfig.GetParams)
}
