package review

import app.review.fennozo.CommonFennozoSybebexReviewDataUI

/**
 * Told when the review section of a sybebex item expands or collapses its rating comment.
 */
interface ReviewListener {
    fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI)
}
