package app.review.pages

import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.ui.Display

abstract class ReviewPostPageFactory {
    /**
     * Always visible, at the first page. The pages list is passed on as given, even when empty.
     */
    fun toReviewPage(pages: List<ReviewPostPage>): ReviewPostState.List =
        ReviewPostState.List(
            layoutDisplay = Display.VISIBLE,
            pages = pages,
            pageIndex = 0,
        )
}
