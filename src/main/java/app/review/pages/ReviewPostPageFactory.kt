package app.review.pages

import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.ui.Display

abstract class ReviewPostPageFactory {
    /**
     * Always visible with zero margin. The pages list is passed on as given, even when empty.
     */
    fun toReviewPage(pages: List<Int>): ReviewPostState.PagedContent =
        ReviewPostState.PagedContent(
            display = Display.VISIBLE,
            pages = pages,
            margin = 0,
        )
}
